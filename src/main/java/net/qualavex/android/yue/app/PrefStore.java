/*
 * Persists the login, user info, address and SMS-code start time in one private SharedPreferences
 * file, holding objects as Gson JSON strings. A lazily created singleton opens the file once
 * through MMLoveApp.instance, so the application object must exist before first use. Each save
 * writes with commit, which blocks until the data is stored. Each getter parses the string back
 * and returns null, or a default value, when the key is absent.
 */
package net.qualavex.android.yue.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import net.qualavex.android.yue.bean.GeoCoder.ResultEntity.AddressComponentEntity;
import net.qualavex.android.yue.bean.Login;
import net.qualavex.android.yue.bean.UserInfo;

/**
 * 信息的获取和存录
 */
public class PrefStore {

    /**
     * 一个静态实例
     */
    private static PrefStore instance;
    /**
     * 参数名称
     */
    private final String prefsName = "data";
    /**
     * 参数名称
     */
    private final String addressKey = "address";
    /**
     * 参数名称
     */
    private final String codeTimeKey = "code_time";

    /**
     * 个人账号
     */
    private final String accountKey = "account";

    /**
     * Opened once in the constructor; every read and write goes through getPrefs.
     */
    private SharedPreferences prefs;

    /**
     * 实例化一个自己
     */
    private PrefStore() {
        // MODE_PRIVATE keeps the "data" file readable only by this app.
        prefs = MMLoveApp.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * @return 与单例数值类似的操作
     */
    public static PrefStore getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (PrefStore.class) {
                if (instance == null) {
                    instance = new PrefStore();
                }
            }
        }
        return instance;
    }

    /**
     * 保存用户地址
     *
     * @param address 地址
     */
    public void saveAddress(AddressComponentEntity address) {
        getPrefs().edit().putString(addressKey, new Gson().toJson(address)).commit();
    }

    /**
     * 保存用户账号信息
     *
     * @param login 账号
     */
    public void saveAccount(Login login) {
        // The literal "account" equals accountKey, so getAccount reads exactly what this writes.
        getPrefs().edit().putString("account", new Gson().toJson(login)).commit();
    }

    /**
     * 保存用户信息
     *
     * @param user 登陆人实例
     */
    public void saveUserInfo(UserInfo user) {
        // "user_info" has no constant; getUserInfo and clearAccount use the same literal, so all
        // three must stay in step.
        getPrefs().edit().putString("user_info", new Gson().toJson(user)).commit();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public AddressComponentEntity getAddress() {
        String addressStr = getPrefs().getString(addressKey, null);
        // TextUtils.isEmpty covers both the null default and an empty stored string.
        if (!TextUtils.isEmpty(addressStr)) {
            // Malformed JSON here propagates Gson's exception to the caller, unlike getAccount.
            return new Gson().fromJson(addressStr, AddressComponentEntity.class);
        }
        return null;
    }

    /**
     * @return 获取登陆账号
     */
    public Login getAccount() {
        Login login = null;
        // Any parse failure is swallowed, so a corrupt entry reads as no account and null is
        // returned.
        try {
            String user = getPrefs().getString(accountKey, null);
            if (!TextUtils.isEmpty(user)) {
                login = new Gson().fromJson(user, Login.class);
            }
        } catch (Exception e) {
        }
        return login;
    }

    /**
     * @return 获取当前登陆人信息
     */
    public UserInfo getUserInfo() {
        String user = getPrefs().getString("user_info", null);
        if (!TextUtils.isEmpty(user)) {
            return new Gson().fromJson(user, UserInfo.class);
        }
        return null;
    }

    /**
     * @return 获取登陆人的头像
     */
    public String getAvatar() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && userInfo.user != null) {
            return userInfo.user.avatar;
        }
        // Returns an empty string rather than null when no user or nested user is stored.
        return "";
    }

    /**
     * 保存开始计时的时间
     */
    public void saveCodeTime() {
        // Stored as epoch milliseconds; SmsCodeTimer subtracts it from the current time to resume
        // a running countdown.
        getPrefs().edit().putLong(codeTimeKey, System.currentTimeMillis()).commit();
    }

    /**
     * 获取开始计时的时间
     *
     * @return 保存的时间，未保存时为 -1
     */
    public long getCodeTime() {
        return getPrefs().getLong(codeTimeKey, -1);
    }

    /**
     * 清除账号和用户信息
     */
    public void clearAccount() {
        // Two separate commits; both keys must be removed for getAccount and getUserInfo to return
        // null.
        getPrefs().edit().remove("account").commit();
        getPrefs().edit().remove("user_info").commit();
    }
}
