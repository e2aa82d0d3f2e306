/*
 * Receives a reply body as a string once it has been read.
 */
package com.calremex.v1.net;

public interface ResponseCallback {
    void onResponse(String response);
}
