// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMClient. The real SDK talks
// to the chat server through native code; this one is a plain in-memory chat service for the
// running process: accounts, the logged-in user, contacts, invitations, conversations, groups and
// conferences live in its managers, and callbacks are answered on the caller's thread. No network.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private Map<String, String> accounts = new HashMap<>();
    private EMContactManager contactManager = new EMContactManager(this);
    private EMChatManager chatManager = new EMChatManager(this);
    private EMGroupManager groupManager = new EMGroupManager(this);
    private EMConferenceManager conferenceManager = new EMConferenceManager(this);
    private EMOptions options = new EMOptions();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts the service for a starting app: its memory begins empty, nobody logged in. */
    public synchronized void init(Context context, EMOptions options) {
        accounts = new HashMap<>();
        contactManager = new EMContactManager(this);
        chatManager = new EMChatManager(this);
        groupManager = new EMGroupManager(this);
        conferenceManager = new EMConferenceManager(this);
        currentUser = null;
        this.options = options == null ? new EMOptions() : options;
    }

    EMOptions getOptions() {
        return options;
    }

    /**
     * Logs the user in. The first login of a name opens its account with that password; later
     * logins must give the same password. While someone is logged in, login answers
     * USER_ALREADY_LOGIN as the real service does.
     */
    public void login(String username, String password, EMCallBack callback) {
        String error = null;
        int code = 0;
        synchronized (this) {
            if (username == null || username.trim().isEmpty()) {
                code = EMError.INVALID_USER_NAME;
                error = "invalid user name";
            } else if (password == null || password.isEmpty()) {
                code = EMError.INVALID_PASSWORD;
                error = "invalid password";
            } else if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "User is already login";
            } else {
                String known = accounts.get(username);
                if (known != null && !known.equals(password)) {
                    code = EMError.USER_AUTHENTICATION_FAILED;
                    error = "invalid password";
                } else {
                    accounts.put(username, password);
                    currentUser = username;
                }
            }
        }
        if (error != null) {
            if (callback != null) callback.onError(code, error);
            return;
        }
        if (callback != null) callback.onSuccess();
        // Invitations that arrived while the user was away are told once the caller knows the login succeeded.
        conferenceManager().deliverPending(username);
    }

    /** Logs out; succeeds also when nobody is logged in. Returns 0 (success). */
    public int logout(boolean unbindToken) {
        String user;
        synchronized (this) {
            user = currentUser;
            currentUser = null;
        }
        if (user != null) conferenceManager().leave(user);
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) callback.onSuccess();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The logged-in user, or USER_NOT_LOGIN. */
    synchronized String requireUser() throws HyphenateException {
        if (currentUser == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        return currentUser;
    }

    public synchronized EMContactManager contactManager() {
        return contactManager;
    }

    public synchronized EMChatManager chatManager() {
        return chatManager;
    }

    public synchronized EMGroupManager groupManager() {
        return groupManager;
    }

    public synchronized EMConferenceManager conferenceManager() {
        return conferenceManager;
    }
}
