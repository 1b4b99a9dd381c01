// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMContactManager: contacts
// and friend invitations of every account of the in-memory chat service (see EMClient).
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
    /** invitee -> (inviter -> reason), waiting for an answer */
    private final Map<String, Map<String, String>> invitations = new LinkedHashMap<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** Invites username to be a contact (or, when EMOptions accept always, makes both contacts). */
    public void addContact(String username, String reason) throws HyphenateException {
        String me = client.requireUser();
        if (username == null || username.isEmpty() || username.equals(me)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
        }
        synchronized (this) {
            if (contactsOf(me).contains(username)) {
                throw new HyphenateException(EMError.CONTACT_ADD_FAILED, "already a contact");
            }
            if (!client.getOptions().getAcceptInvitationAlways()) {
                invitesOf(username).put(me, reason == null ? "" : reason);
                return;
            }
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
            invitesOf(me).remove(username);
            link(me, username);
        }
        for (EMContactListener l : listeners) l.onContactAdded(username);
    }

    /** Declines username's invitation. */
    public void declineInvitation(String username) throws HyphenateException {
        String me = client.requireUser();
        synchronized (this) {
            invitesOf(me).remove(username);
        }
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

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }

    /** Tells a user who just logged in the invitations that wait for them. */
    void deliverPending(String user) {
        Map<String, String> waiting;
        synchronized (this) {
            waiting = new LinkedHashMap<>(invitesOf(user));
        }
        for (Map.Entry<String, String> e : waiting.entrySet()) {
            for (EMContactListener l : listeners) l.onContactInvited(e.getKey(), e.getValue());
        }
    }

    private void link(String a, String b) {
        contactsOf(a).add(b);
        contactsOf(b).add(a);
        invitesOf(b).remove(a);
    }

    private Set<String> contactsOf(String user) {
        return contacts.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private Map<String, String> invitesOf(String user) {
        return invitations.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }
}
