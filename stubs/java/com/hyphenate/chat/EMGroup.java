// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMGroup.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A chat group of the in-memory chat service: its id and the members who joined it. */
public class EMGroup {
    private final String groupId;
    private final Set<String> members = new LinkedHashSet<>();

    EMGroup(String groupId, String founder) {
        this.groupId = groupId;
        members.add(founder);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupId;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    synchronized boolean addMember(String user) {
        return members.add(user);
    }
}
