/*
 * Declares a checked throwable that adds no fields, messages or behaviour of its own.
 */
package com.pelrirex.ihaicang.error;

public class AppException extends Throwable {
}
