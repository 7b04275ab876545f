// Stand-in for the Umeng push SDK's PushAgent: keeps the enabled flag, the bound alias and the message handler.
// No push arrives by itself; a test hands a message in with deliver(msg), which calls the registered handler's
// dealWithCustomMessage on the main looper.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private boolean enabled;
    private String alias;
    private String aliasType;
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application context; a new application context gets a new agent. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void enable() {
        // Only sets a flag; the real SDK registers the device for push.
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Empty here; the real SDK reports each app start.
     */
    public void onAppStart() {
    }

    /** Binds this alias of this type, replacing any alias bound before. */
    public boolean setExclusiveAlias(String alias, String type) {
        this.alias = alias;
        this.aliasType = type;
        // Succeeds at once with no server call, unlike the real SDK, which binds the alias on the
        // push server.
        return true;
    }

    /** Unbinds the alias if it is the one bound. */
    public boolean removeAlias(String alias, String type) {
        if (alias != null && alias.equals(this.alias) && type != null && type.equals(this.aliasType)) {
            this.alias = null;
            this.aliasType = null;
            return true;
        }
        return false;
    }

    public boolean deleteAlias(String alias, String type) {
        return removeAlias(alias, type);
    }

    public String getAlias() {
        return alias;
    }

    public String getAliasType() {
        return aliasType;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /** For tests: hands msg to the registered handler on the main looper (nothing happens without one). */
    public void deliver(final UMessage msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengMessageHandler handler = messageHandler;
                if (handler != null) {
                    handler.dealWithCustomMessage(context, msg);
                }
            }
        });
    }
}
