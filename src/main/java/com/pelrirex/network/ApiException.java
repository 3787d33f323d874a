/*
 * Throwable holding a numeric code and message as public fields.
 */
package com.pelrirex.network;

public class ApiException extends Throwable {
    public int code;
    public String message;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
