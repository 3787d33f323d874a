/*
 * Gson model of a two-level list: the outer list holds TypeList groups, and each group has a
 * typeId, a typeName and its own list of TypeEduList items with a title, an id and thumbUrl
 * strings.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

public class TypeEduListInfo extends BaseModel {
    @SerializedName("list")
    public List<TypeList> list;

    public static class TypeList extends BaseModel {

        @SerializedName("typeId")
        public String typeId;

        @SerializedName("typeName")
        public String typeName;

        /**
         * The JSON key list appears at both levels, and Gson tells them apart by the enclosing
         * class.
         */
        @SerializedName("list")

        public List<TypeEduList> list;
    }

    public static class TypeEduList extends BaseModel{

        @SerializedName("thumbUrl")
        public List<String> thumbUrl;

        @SerializedName("title")
        public String title;

        @SerializedName("id")
        public String id;
    }

}
