/*
 * Lazy singleton that treats the PrefStore account as the session: a stored account means logged
 * in, and getLogin returns it. logout removes the push alias for MMLoveApp.currentUid and then
 * clears the account.
 */
package net.qualavex.android.yue.app;

import com.umeng.message.PushAgent;

import net.qualavex.android.yue.bean.Login;

public class SessionManager {

    private static SessionManager instance;

    private SessionManager() {

    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                // Checked again inside the lock, so that threads racing here create only one
                // instance.
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查用户是否已登陆
     */
    public boolean isLoggedIn() {
        return PrefStore.getInstance().getAccount() != null;
    }

    /**
     * 清除用户所有数据
     */
    public void logout() {
        try {
            PushAgent.getInstance(MMLoveApp.instance).removeAlias("" + MMLoveApp.currentUid, "demoapp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if alias removal threw, because that exception is caught and printed.
        PrefStore.getInstance().clearAccount();
    }

    /**
     * 获取用户信息, 如果没登陆, 会返回null
     */
    public Login getLogin() {
        return PrefStore.getInstance().getAccount();
    }
}
