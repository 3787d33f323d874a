package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * Push payload with an article link and summary.
 */
public class PushMessage extends a_2 implements Serializable {
    @c(a="url")
    public String url;
    
    @c(a="title")
    public String title;
    
    @c(a="articleSummary")
    public String articleSummary;
}
