/*
 * Read-only login and profile of the user's IM account, filled reflectively from the server
 * answer, with getters only.
 */
package com.talvonex.hry.app.bean;

/** The user's IM account (getImAccount). */
public class ImAccountBean {
    private String username;
    private String password;
    private String nickname;
    private String avatar;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
