// Stand-in for Facebook's AccessToken: the signed-in user's token, null when nobody is signed in.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    public static AccessToken getCurrentAccessToken() { return current; }

    /**
     * Kept only in memory here; Facebook's SDK also caches the token on disk.
     */
    public static void setCurrentAccessToken(AccessToken token) { current = token; }
}
