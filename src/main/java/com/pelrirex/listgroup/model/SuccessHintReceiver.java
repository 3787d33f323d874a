package com.pelrirex.listgroup.model;

/**
 * A reply's data that wants the server's message of a successful call.
 */
public interface SuccessHintReceiver {
    void setSuccessHintMsg(String msg);
}
