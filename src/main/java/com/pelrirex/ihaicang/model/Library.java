/*
 * Gson-mapped library entry with type id and name, name, address, image URL and message URL, all
 * strings.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class Library extends BaseModel implements Serializable {

    /**
     * typeId is text, so comparisons are string comparisons. For example, "10" sorts before "9".
     */
    @SerializedName("typeId")
    public String typeId;

    @SerializedName("typeName")
    public String typeName;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("msgUrl")
    public String msgUrl;
}
