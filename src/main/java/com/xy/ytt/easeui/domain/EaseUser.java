package com.xy.ytt.easeui.domain;

/**
 * A contact as the contact list shows it: chat user name (the doctor id), nickname, avatar url and
 * px, the character code of the name's initial letter ('A'..'Z', '[' for none) the list sorts by.
 */
public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;
    private int px = '[';

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, or the user name when there is none. */
    public String getNickname() {
        return nickname == null || nickname.isEmpty() ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPx() {
        return px;
    }

    public void setPx(int px) {
        this.px = px;
    }

    /** The section letter of the list: the initial from px, "#" when it has none. */
    public String getInitialLetter() {
        return px >= 'A' && px <= 'Z' ? String.valueOf((char) px) : "#";
    }
}
