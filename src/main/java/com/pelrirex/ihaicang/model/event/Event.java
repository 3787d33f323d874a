/*
 * A generic holder that pairs an int type code with a data payload of type T.
 */
package com.pelrirex.ihaicang.model.event;

import com.pelrirex.listgroup.model.BaseModel;

public class Event<T> extends BaseModel {
    public int type;
    public T data;
}
