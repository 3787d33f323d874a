/*
 * Gson-mapped push message holding a URL, a title and an article summary, all strings. It is
 * Serializable, so the whole message can be carried through Java serialization.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class PushMessage extends BaseModel implements Serializable {
    @SerializedName("url")
    public String url;
    
    @SerializedName("title")
    public String title;
    
    @SerializedName("articleSummary")
    public String articleSummary;
}
