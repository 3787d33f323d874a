/*
 * Gson-mapped list of info types. Each type carries an id, a name, a show flag and its own banner
 * list; each banner has a name, an image URL and a message URL.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class InfoTypeList extends BaseModel implements Serializable{
    @SerializedName("list")
    public List<InfoType> list;
    
    /**
     * Static nested and Serializable, so a single type can be serialized without the outer list.
     */
    public static class InfoType extends BaseModel implements Serializable {
        @SerializedName("typeId")
        public String typeId;

        @SerializedName("typeName")
        public String typeName;

        @SerializedName("bannerList")
        public List<BannerInfo> bannerList;
        
        /**
         * isShow is a string, not a boolean, so test it by comparing text.
         */
        @SerializedName("isShow")
        public String isShow;
    }
    
    /**
     * This class is also used outside InfoTypeList, as InfoDetail's banner list entry type, so
     * changing its keys affects both.
     */
    public static class BannerInfo extends BaseModel implements Serializable{
        @SerializedName("name")
        public String name;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("msgUrl")
        public String msgUrl;
    }
}
