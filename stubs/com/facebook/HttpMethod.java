// Stand-in for Facebook's HttpMethod: the method of a Graph request.
package com.facebook;

/**
 * Only DELETE here; Facebook's enum also has GET and POST.
 */
public enum HttpMethod { DELETE }
