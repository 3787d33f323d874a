package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.util.List;

/**
 * One page of entries. total is the overall count, which may differ from list.size().
 */
public class EduList extends a_2 {

    @c(a = "total")
    public int total;
    @c(a = "list")
    public List<EduMessage> list;

    /**
     * Summary row, with id identifying the entry.
     */
    public static class EduMessage extends a_2{
        @c(a = "id")
        public String id;
        @c(a = "title")
        public String title;
        @c(a = "address")
        public String address;
        @c(a = "thumbUrl")
        public String thumbUrl;
    }
}
