/*
 * Paged source for ScenicHotel items that keeps a search keyword, which stays empty until
 * setKeyword replaces it.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.model.ScenicHotel;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ListData;

public class ScenicHotelListLoader extends PagedDataSource<ScenicHotel> {

    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void fetch(Context context, DataCallback<ListData<ScenicHotel>> callback) {

    }
}
