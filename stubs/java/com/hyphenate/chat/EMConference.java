// Stands in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMConference: a video
// conference room of the in-memory chat service (see EMConferenceManager). A plain bean, so the
// app can pass it on as fastjson text and read it back.
package com.hyphenate.chat;

public class EMConference {
    private String conferenceId;
    private String password;
    private EMConferenceManager.EMConferenceType conferenceType;
    private String admin;
    private int memberNum;

    public EMConference() {
    }

    EMConference(String conferenceId, String password, EMConferenceManager.EMConferenceType type, String admin) {
        this.conferenceId = conferenceId;
        this.password = password;
        this.conferenceType = type;
        this.admin = admin;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public EMConferenceManager.EMConferenceType getConferenceType() {
        return conferenceType;
    }

    public void setConferenceType(EMConferenceManager.EMConferenceType conferenceType) {
        this.conferenceType = conferenceType;
    }

    /** The user who created the room. */
    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }
}
