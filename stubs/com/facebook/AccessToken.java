// Stand-in for Facebook's AccessToken: the signed-in user's token, null when nobody is signed in.
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;

    public AccessToken(String token) { this.token = token; }

    public String getToken() { return token; }

    public static AccessToken getCurrentAccessToken() { return current; }

    public static void setCurrentAccessToken(AccessToken token) { current = token; }
}
