/*
 * Loads hotels in pages of 20, filtered by a special id and a type id that setFilter sets for
 * later fetches. A successful response goes to the callback unchanged, and an API error becomes a
 * response with its code and message.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.Hotel;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

public class HotelListLoader extends PagedDataSource<Hotel> {

    /**
     * Both filters start as empty strings and are sent as they are until setFilter replaces them;
     * neither is checked for null.
     */
    private String specialId = "";
    private String typeId = "";

    public void setFilter(String specialId, String typeId) {
        this.specialId = specialId;
        this.typeId = typeId;
    }

    @Override
    protected void fetch(Context context, final DataCallback<ListData<Hotel>> callback) {
        ApiService.getHotelList(specialId, typeId, pageIndex, 20).subscribe(new ResultSubscriber<ApiResponse<ListData<Hotel>>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onApiError(ApiException ex) {
                callback.onResult(new ApiResponse(ex.code, ex.message));
            }

            @Override
            public void onSuccess(ApiResponse<ListData<Hotel>> response) {
                callback.onResult(response);
            }
        });
    }

}
