// Stand-in for the 9377 platform SDK (not served by any registry): the user that its login check gives.
package com.jsgame.master.entity.user;

public class JSMasterGotUserInfo {
    private final String userName;
    private final String token;

    public JSMasterGotUserInfo(String userName, String token) {
        this.userName = userName;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "JSMasterGotUserInfo{userName=" + userName + ", token=" + token + "}";
    }
}
