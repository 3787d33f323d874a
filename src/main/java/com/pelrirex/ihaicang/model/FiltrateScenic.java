package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;
import java.util.List;

/**
 * Scenic-spot filter options, made of nested id/name pairs.
 */
public class FiltrateScenic extends a_2 implements Serializable {

    @c(a = "list")
    public List<Special> list;

    @c(a = "typeList")
    public List<Type> typeList;

    @c(a = "levelList")
    public List<Level> levelList;

    /**
     * Shares its key names with the top-level Special class but is a separate type.
     */
    public static class Special extends a_2 {
        @c(a = "specialId")
        public String specialId;
        @c(a = "specialName")
        public String specialName;
    }

    /**
     * Id/name pair used for categories.
     */
    public static class Type extends a_2 {
        @c(a = "typeId")
        public String typeId;
        @c(a = "typeName")
        public String typeName;
    }

    /**
     * Id/name pair used for grades.
     */
    public static class Level extends a_2{
        @c(a = "levelId")
        public String levelId;
        @c(a = "levelName")
        public String levelName;
    }
}
