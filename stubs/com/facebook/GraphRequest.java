// Stand-in for Facebook's GraphRequest: keeps its parameters; executeAsync answers its callback without any network.
package com.facebook;

import android.os.Bundle;

public class GraphRequest {
    public static GraphRequest lastExecuted;
    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public AccessToken getAccessToken() { return accessToken; }

    public String getGraphPath() { return graphPath; }

    public Bundle getParameters() { return parameters; }

    public HttpMethod getHttpMethod() { return httpMethod; }

    public void executeAsync() {
        lastExecuted = this;
        if (callback != null) callback.onCompleted(new GraphResponse(this));
    }
}
