/*
 * Receives raw response bytes on success, or a bare failure signal.
 */
package com.brarevia.mobilehospital.component.network;

public interface BinaryResultCallback {
    void onSuccess(byte[] bytes);
    void onFailure();
}
