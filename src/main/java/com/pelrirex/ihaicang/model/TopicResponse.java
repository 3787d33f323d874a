/*
 * Holds the topic id that Gson reads from the topicId key of a response.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class TopicResponse extends BaseModel {
    @SerializedName("topicId")
    public String topicId;
}
