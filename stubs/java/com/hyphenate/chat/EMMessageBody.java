// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMMessageBody.
package com.hyphenate.chat;

/** Content of an EMMessage. */
public abstract class EMMessageBody {
}
