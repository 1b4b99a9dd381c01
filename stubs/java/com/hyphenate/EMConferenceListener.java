// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMConferenceListener.
package com.hyphenate;

/** Conference events of the logged-in user, told by EMConferenceManager. */
public interface EMConferenceListener {
    default void onReceiveInvite(String confId, String password, String extension) {
    }
}
