/*
 * Loads scenic spots in pages of 20, filtered by special, level and type ids. setFilters replaces
 * all three at once, and the next fetch sends them. A successful response goes to the callback
 * unchanged, and an API error becomes a response with its code and message.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.Scenic;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

public class ScenicListLoader extends PagedDataSource<Scenic> {

    /**
     * All three filters start as "0". They are sent in the order special, level, type, followed by
     * pageIndex and the page size.
     */
    private String specialId = "0";
    private String levelId = "0";
    private String typeId = "0";

    public void setFilters(String specialId, String levelId, String typeId) {
        this.specialId = specialId;
        this.levelId = levelId;
        this.typeId = typeId;
    }

    @Override
    protected void fetch(Context context, final DataCallback<ListData<Scenic>> callback) {
        ApiService.getScenicList(specialId, levelId, typeId, pageIndex, 20).subscribe(new ResultSubscriber<ApiResponse<ListData<Scenic>>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onApiError(ApiException ex) {
                callback.onResult(new ApiResponse(ex.code, ex.message));
            }

            @Override
            public void onSuccess(ApiResponse<ListData<Scenic>> response) {
                callback.onResult(response);
            }
        });
    }
}
