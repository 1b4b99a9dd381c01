// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMOptions.
package com.hyphenate.chat;

/** Settings given to EMClient.init. */
public class EMOptions {
    private boolean acceptInvitationAlways = true;

    /** When true an invitation makes both users contacts at once; else it waits for acceptInvitation. */
    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }
}
