// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMContactManager: contacts
// of every account of the in-memory chat service (see EMClient). Friend requests themselves are
// kept by the app's server; acceptInvitation makes both users contacts.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {
    private final EMClient client;
    /** user -> contacts */
    private final Map<String, Set<String>> contacts = new LinkedHashMap<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** Asks username to be a contact; when EMOptions accept always, both become contacts at once. */
    public void addContact(String username, String reason) throws HyphenateException {
        String me = client.requireUser();
        if (username == null || username.isEmpty() || username.equals(me)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
        }
        synchronized (this) {
            if (contactsOf(me).contains(username)) {
                throw new HyphenateException(EMError.CONTACT_ADD_FAILED, "already a contact");
            }
            if (!client.getOptions().getAcceptInvitationAlways()) return;
            link(me, username);
        }
        for (EMContactListener l : listeners) l.onContactAdded(username);
    }

    /** Removes the contact on both sides. */
    public void deleteContact(String username) throws HyphenateException {
        String me = client.requireUser();
        synchronized (this) {
            contactsOf(me).remove(username);
            contactsOf(username).remove(me);
        }
        for (EMContactListener l : listeners) l.onContactDeleted(username);
    }

    /** Accepts username's invitation: both become contacts. */
    public void acceptInvitation(String username) throws HyphenateException {
        String me = client.requireUser();
        if (username == null || username.isEmpty() || username.equals(me)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
        }
        synchronized (this) {
            link(me, username);
        }
        for (EMContactListener l : listeners) l.onContactAdded(username);
    }

    /** Declines username's invitation: nothing changes. */
    public void declineInvitation(String username) throws HyphenateException {
        client.requireUser();
    }

    /** The logged-in user's contacts. */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        String me = client.requireUser();
        synchronized (this) {
            return new ArrayList<>(contactsOf(me));
        }
    }

    public void setContactListener(EMContactListener listener) {
        listeners.add(listener);
    }

    private void link(String a, String b) {
        contactsOf(a).add(b);
        contactsOf(b).add(a);
    }

    private Set<String> contactsOf(String user) {
        return contacts.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }
}
