/*
 * Callback pair reporting a message and integer code, either success or failure.
 */
package com.example.com.hq.xectw.net;

public interface ApiCallback {
    void onSuccess(String mess, int code);

    void onFailure(String mess, int code);
}
