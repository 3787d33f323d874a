/*
 * Loads Line items in pages of 20 at the inherited pageIndex, with no filter. A successful
 * response reaches the callback unchanged. An API error becomes a response holding only its code
 * and message, so the caller learns of failures through the same callback.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.Line;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

public class LineListLoader extends PagedDataSource<Line> {

    @Override
    protected void fetch(Context context, final DataCallback<ListData<Line>> callback) {
        // The page size is fixed here; only pageIndex changes between fetches.
        ApiService.getLineList(pageIndex, 20).subscribe(new ResultSubscriber<ApiResponse<ListData<Line>>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onApiError(ApiException ex) {
                callback.onResult(new ApiResponse(ex.code, ex.message));
            }

            @Override
            public void onSuccess(ApiResponse<ListData<Line>> response) {
                callback.onResult(response);
            }
        });

    }
}
