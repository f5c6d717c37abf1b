// Stand-in for Facebook's GraphResponse: the answer to a GraphRequest (no network, so it only names its request).
package com.facebook;

public class GraphResponse {
    private final GraphRequest request;

    public GraphResponse(GraphRequest request) { this.request = request; }

    public GraphRequest getRequest() { return request; }
}
