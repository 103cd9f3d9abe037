/*
 * Plain holder for the stored user, with an unchecked getter and setter for each private field.
 * Any field may be null, including the boxed id before it is assigned.
 */
package com.meltelio.weiyong.dbhelper;

/**
 * The single user row: token, nickname (column EMAIL), avatar bytes,
 * uid (column USERNAME) and extra (holds the web-app history ids).
 */
public class UserInfo {

    private Long id;
    private String uid;
    private String token;
    private String nickname;
    /**
     * The avatar array is kept as the same object the caller passed; it is never copied.
     */
    private byte[] avatar;
    /**
     * extra is a free string, and no format is enforced on it here.
     */
    private String extra;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public byte[] getAvatar() {
        return avatar;
    }

    public void setAvatar(byte[] avatar) {
        this.avatar = avatar;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
