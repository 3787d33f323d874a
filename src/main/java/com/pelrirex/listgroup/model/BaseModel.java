package com.pelrirex.listgroup.model;

/**
 * Base of the models that Gson fills from the server's replies.
 */
public class BaseModel {
}
