/*
 * Outcome of one load: success, or failure with a status code.
 */
package com.pelrirex.listgroup.data;

public interface LoadCallback {
    void onSuccess();

    void onError(int statusCode);
}
