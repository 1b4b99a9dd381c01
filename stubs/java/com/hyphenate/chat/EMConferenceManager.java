// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMConferenceManager. The
// real one carries audio/video streams; this one keeps the conference rooms of the in-memory chat
// service (see EMClient): who created and joined each, its password, and invitations. A room
// closes when its last member leaves or its creator destroys it. No media.
package com.hyphenate.chat;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMConferenceManager {
    public enum EMConferenceType {SmallCommunication}

    private final EMClient client;
    private final Map<String, EMConference> rooms = new LinkedHashMap<>();
    private final Map<String, Set<String>> members = new LinkedHashMap<>();
    /** invitee -> invitations waiting for their login: {confId, password, extension} */
    private final Map<String, List<String[]>> invitations = new LinkedHashMap<>();
    private final List<EMConferenceListener> listeners = new CopyOnWriteArrayList<>();

    EMConferenceManager(EMClient client) {
        this.client = client;
    }

    /** Opens a new room (every room is of one kind here) with the logged-in user as creator and first member. */
    public void createAndJoinConference(EMConferenceType type, String password, EMValueCallBack<EMConference> callback) {
        EMConference conference;
        try {
            String me = client.requireUser();
            synchronized (this) {
                String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                conference = new EMConference(id, password == null ? "" : password, me);
                rooms.put(id, conference);
                members.put(id, new LinkedHashSet<>());
                enter(id, me);
            }
        } catch (HyphenateException e) {
            callback.onError(e.getErrorCode(), e.getDescription());
            return;
        }
        callback.onSuccess(conference);
    }

    /** Joins an open room; answers "conference room not exist" for a closed or unknown one. */
    public void joinConference(String confId, String password, EMValueCallBack<EMConference> callback) {
        EMConference conference;
        try {
            String me = client.requireUser();
            synchronized (this) {
                conference = rooms.get(confId);
                if (conference == null) {
                    throw new HyphenateException(EMError.CALL_CONFERENCE_NO_EXIST, "conference room not exist");
                }
                if (!conference.getPassword().equals(password == null ? "" : password)) {
                    throw new HyphenateException(EMError.CALL_CONFERENCE_PASSWORD_ERROR, "conference password error");
                }
                enter(confId, me);
            }
        } catch (HyphenateException e) {
            callback.onError(e.getErrorCode(), e.getDescription());
            return;
        }
        callback.onSuccess(conference);
    }

    /** Leaves every room the logged-in user is in. */
    public void exitConference(EMValueCallBack<Object> callback) {
        String me = client.getCurrentUser();
        if (me != null) leave(me);
        if (callback != null) callback.onSuccess(null);
    }

    /** Closes the room; only its creator may. */
    public void destroyConference(String confId, EMValueCallBack<Object> callback) {
        String error = null;
        synchronized (this) {
            EMConference conference = rooms.get(confId);
            if (conference == null) error = "conference room not exist";
            else if (!conference.getAdmin().equals(client.getCurrentUser())) error = "only the creator can destroy the conference";
            else close(confId);
        }
        if (callback == null) return;
        if (error == null) callback.onSuccess(null);
        else callback.onError(EMError.GENERAL_ERROR, error);
    }

    /** Invites username into an open room; the invitation reaches them now or at their login. */
    public void inviteUserToJoinConference(String confId, String password, String username, String extension, EMValueCallBack<Object> callback) {
        synchronized (this) {
            if (!rooms.containsKey(confId)) {
                if (callback != null) callback.onError(EMError.CALL_CONFERENCE_NO_EXIST, "conference room not exist");
                return;
            }
            invitations.computeIfAbsent(username, k -> new ArrayList<>()).add(new String[]{confId, password, extension});
        }
        if (callback != null) callback.onSuccess(null);
        if (username.equals(client.getCurrentUser())) deliverPending(username);
    }

    /** The members of a room, empty when it is closed. */
    public synchronized List<String> getConferenceMembers(String confId) {
        Set<String> set = members.get(confId);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    public void addConferenceListener(EMConferenceListener listener) {
        listeners.add(listener);
    }

    void deliverPending(String user) {
        List<String[]> waiting;
        synchronized (this) {
            waiting = invitations.remove(user);
        }
        if (waiting == null) return;
        for (String[] invite : waiting) {
            if (!rooms.containsKey(invite[0])) continue;
            for (EMConferenceListener l : listeners) l.onReceiveInvite(invite[0], invite[1], invite[2]);
        }
    }

    /** Takes user out of every room; a room left empty closes. */
    synchronized void leave(String user) {
        leaveOthers(user, null);
    }

    private void leaveOthers(String user, String keep) {
        for (String id : new ArrayList<>(members.keySet())) {
            Set<String> set = members.get(id);
            if (!id.equals(keep) && set.remove(user) && set.isEmpty()) close(id);
        }
    }

    /** A user is in one room at a time. */
    private void enter(String id, String user) {
        leaveOthers(user, id);
        members.get(id).add(user);
    }

    private void close(String id) {
        rooms.remove(id);
        members.remove(id);
    }
}
