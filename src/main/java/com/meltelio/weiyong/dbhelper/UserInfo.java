package com.meltelio.weiyong.dbhelper;

/**
 * The single user row: token, email (holds the nickname), avatar bytes,
 * username (holds the uid) and extra (holds the web-app history ids).
 */
public class UserInfo {

    private Long id;
    private String username;
    private String token;
    private String email;
    private byte[] avatar;
    private String extra;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
