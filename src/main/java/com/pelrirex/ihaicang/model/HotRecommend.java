/*
 * Gson-mapped recommended item: type id and name, item name, address, price note and two URLs.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class HotRecommend extends BaseModel {
    /**
     * typeId is a string, so compare it as text. For example, "10" sorts before "9".
     */
    @SerializedName("typeId")
    public String typeId;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("priceNote")
    public String priceNote;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("msgUrl")
    public String msgUrl;
}
