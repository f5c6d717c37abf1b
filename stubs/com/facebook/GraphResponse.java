// Stand-in for Facebook's GraphResponse: the answer to a GraphRequest (no network, so it carries nothing).
package com.facebook;

/**
 * No error or JSON body here, unlike Facebook's GraphResponse.
 */
public class GraphResponse {
}
