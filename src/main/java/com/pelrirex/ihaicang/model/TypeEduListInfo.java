package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

import java.util.List;

/**
 * Two-level list: each TypeList groups TypeEduList items under one typeId.
 */
public class TypeEduListInfo extends BaseModel {
    @c(a = "list")
    public List<TypeList> list;

    public static class TypeList extends BaseModel {

        @c(a = "typeId")
        public String typeId;

        @c(a = "typeName")
        public String typeName;

        @c(a = "list")

        public List<TypeEduList> list;
    }

    public static class TypeEduList extends BaseModel{

        /**
         * thumbUrl is a list, so one item can carry several thumbnails.
         */
        @c(a = "thumbUrl")
        public List<String> thumbUrl;

        @c(a = "title")
        public String title;

        @c(a = "id")
        public String id;
    }

}
