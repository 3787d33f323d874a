package com.pelrirex.ihaicang.model.event;

import com.b.a.c.c;

/**
 * Wraps a c value so it can be passed around as one object.
 */
public class EventHolder {
    public c value;

    public EventHolder( c value) {
        this.value = value;
    }
}
