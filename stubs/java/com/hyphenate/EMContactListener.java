// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMContactListener.
package com.hyphenate;

/** Contact changes of the logged-in user, told by EMContactManager. */
public interface EMContactListener {
    default void onContactAdded(String username) {
    }

    default void onContactDeleted(String username) {
    }
}
