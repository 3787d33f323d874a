/*
 * Loads parking entries in pages of 20 at the inherited pageIndex, with no filter. A successful
 * response reaches the callback as received, and an API error becomes a new response with the
 * error's code and message.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.Parking;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

public class ParkingListLoader extends PagedDataSource<Parking> {

    public ParkingListLoader() {
        super();
    }

    @Override
    protected void fetch(Context context, final DataCallback<ListData<Parking>> callback) {
        ApiService.getParkingList(pageIndex, 20).subscribe(new ResultSubscriber<ApiResponse<ListData<Parking>>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onApiError(ApiException ex) {
                // Both error and success end in callback.onResult, so the caller learns of
                // failures through the same callback as results.
                callback.onResult(new ApiResponse(ex.code, ex.message));
            }

            @Override
            public void onSuccess(ApiResponse<ListData<Parking>> response) {
                callback.onResult(response);
            }
        });
    }
}
