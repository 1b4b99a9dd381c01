// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMGroupManager. The app's
// groups are made on its own server, which names their chat group id; the in-memory chat service
// (see EMClient) opens a group on the first message sent to that id and counts every sender as a
// member.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** Groups live in memory for the whole run, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** The groups the logged-in user is a member of. */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> list = new ArrayList<>();
        String me = client.getCurrentUser();
        for (EMGroup g : groups.values()) if (me != null && g.getMembers().contains(me)) list.add(g);
        return list;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** Adds user to the group (opening it if new) and returns the other members. */
    synchronized List<String> joinAndListOthers(String groupId, String user) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, user);
            groups.put(groupId, group);
        }
        group.addMember(user);
        List<String> others = group.getMembers();
        others.remove(user);
        return others;
    }
}
