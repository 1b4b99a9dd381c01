// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMTextMessageBody.
package com.hyphenate.chat;

/** Text of a TXT message. */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
