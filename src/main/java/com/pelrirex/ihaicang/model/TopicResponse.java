package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * Carries only the topicId returned by the server.
 */
public class TopicResponse extends BaseModel {
    @c(a = "topicId")
    public String topicId;
}
