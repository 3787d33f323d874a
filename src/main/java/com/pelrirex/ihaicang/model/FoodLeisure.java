/*
 * Gson-mapped food or leisure entry made of six strings: address, name, type name, price note,
 * image URL and message URL.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class FoodLeisure extends BaseModel {
    @SerializedName("address")
    public String address;
    @SerializedName("name")
    public String name;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("priceNote")
    public String priceNote;
    @SerializedName("imgUrl")
    public String imgUrl;
    /**
     * URLs are kept as raw strings, and Gson does not check their form.
     */
    @SerializedName("msgUrl")
    public String msgUrl;
}
