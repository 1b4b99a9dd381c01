// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMGroupManager. The app's
// groups are made on its own server, which names their chat group id; the in-memory chat service
// (see EMClient) opens a group on the first message sent to that id and counts every sender as a
// member.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMGroupManager {
    /** group id -> members */
    private final Map<String, Set<String>> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
    }

    /** Groups live in memory for the whole run, so there is nothing to load. */
    public void loadAllGroups() {
    }

    /** Adds user to the group (opening it if new) and returns the other members. */
    synchronized List<String> joinAndListOthers(String groupId, String user) {
        Set<String> members = groups.computeIfAbsent(groupId, k -> new LinkedHashSet<>());
        members.add(user);
        List<String> others = new ArrayList<>(members);
        others.remove(user);
        return others;
    }
}
