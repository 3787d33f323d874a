package com.pelrirex.listgroup.model;

/**
 * The envelope of every server reply: code 1 means success, msg says why otherwise.
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;

    public ApiResponse() {
    }

    public ApiResponse(int code) {
        this.code = code;
    }

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        // Any other code fails, including the default 0 of a reply built with no code.
        return code == 1;
    }
}
