// Stand-in for the VK SDK (a host sign-in service, not runnable here): the token of a signed-in account.
package com.vk.sdk;

public class VKAccessToken {

    public final String accessToken;
    public final String userId;
    public final String email;

    public VKAccessToken(String accessToken, String userId, String email) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.email = email;
    }
}
