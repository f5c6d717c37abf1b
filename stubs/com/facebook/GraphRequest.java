// Stand-in for Facebook's GraphRequest: executeAsync answers its callback without any network.
package com.facebook;

import android.os.Bundle;

public class GraphRequest {
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    public void executeAsync() {
        // Answers at once on the caller's thread, sending nothing; the SDK calls back only after
        // the request completes.
        if (callback != null) callback.onCompleted(new GraphResponse());
    }
}
