// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMCmdMessageBody.
package com.hyphenate.chat;

/** Action of a CMD message: a command to the receiving app, never shown as chat. */
public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
