/*
 * Gson-mapped scenic filter options, with three lists of id and name pairs: specials, types and
 * levels. Each list uses a nested static type, and each type binds its own pair of keys.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class FiltrateScenic extends BaseModel implements Serializable {

    @SerializedName("list")
    public List<Special> list;

    @SerializedName("typeList")
    public List<Type> typeList;

    /**
     * Entries here read levelId and levelName. The hotel filter's levelList uses Type and so reads
     * typeId and typeName instead.
     */
    @SerializedName("levelList")
    public List<Level> levelList;

    /**
     * Inside this class the nested Special shadows the top-level Special, so list holds
     * FiltrateScenic.Special. Both bind the same specialId and specialName keys.
     */
    public static class Special extends BaseModel {
        @SerializedName("specialId")
        public String specialId;
        @SerializedName("specialName")
        public String specialName;
    }

    /**
     * Binds typeId and typeName. Outside this class it must be referred to as FiltrateScenic.Type.
     */
    public static class Type extends BaseModel {
        @SerializedName("typeId")
        public String typeId;
        @SerializedName("typeName")
        public String typeName;
    }

    public static class Level extends BaseModel{
        @SerializedName("levelId")
        public String levelId;
        @SerializedName("levelName")
        public String levelName;
    }
}
