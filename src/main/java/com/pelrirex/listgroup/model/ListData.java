package com.pelrirex.listgroup.model;

import java.util.List;

/**
 * One page of a list; size is the number of items that match the request over all pages.
 */
public class ListData<T> {
    public List<T> list;
    /**
     * Size may exceed list.size(). For example, 45 matches at 20 per page come back as pages of
     * 20, 20 and 5.
     */
    public int size;
}
