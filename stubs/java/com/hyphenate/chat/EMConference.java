// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMConference: a video
// conference room of the in-memory chat service (see EMConferenceManager). The app passes it on
// as fastjson text.
package com.hyphenate.chat;

public class EMConference {
    private final String conferenceId;
    private final String password;
    private final String admin;

    EMConference(String conferenceId, String password, String admin) {
        this.conferenceId = conferenceId;
        this.password = password;
        this.admin = admin;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getPassword() {
        return password;
    }

    /** The user who created the room. */
    public String getAdmin() {
        return admin;
    }
}
