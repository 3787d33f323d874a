/*
 * Extends SuperScenic, adding a price note, string coordinates, type name and level name.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Scenic extends SuperScenic implements Serializable {

    @SerializedName("priceNote")
    public String priceNote;

    /**
     * Both the key and the field are spelled longtitude, while latitude is spelled normally, so
     * keep each spelling as it stands.
     */
    @SerializedName("longtitude")
    public String longtitude;

    @SerializedName("latitude")
    public String latitude;
    
    @SerializedName("typeName")
    public String typeName;
    
    @SerializedName("levelName")
    public String levelName;
}
