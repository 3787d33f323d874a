/*
 * Loads pages of health content for one content type, 20 items per page, at the inherited
 * pageIndex. A successful response goes through buildPage, which writes the loader's contentType
 * into each returned item before forwarding the response. Later code can then tell which type a
 * Health item was fetched for. An API error becomes a response with only its code and message.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.Health;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

import java.util.ArrayList;
import java.util.List;

public class HealthListLoader extends PagedDataSource<Health> {

    /**
     * Fixed at construction; used both as the request filter and as the stamp on every returned
     * item.
     */
    private int contentType;

    public HealthListLoader(int contentType) {
        super();
        this.contentType = contentType;
    }

    @Override
    protected void fetch(Context context, final DataCallback<ListData<Health>> callback) {
        ApiService.getHealthList(contentType, pageIndex, 20).subscribe(new ResultSubscriber<ApiResponse<ListData<Health>>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onApiError(ApiException ex) {
                callback.onResult(new ApiResponse(ex.code, ex.message));
            }

            @Override
            public void onSuccess(ApiResponse<ListData<Health>> response) {
                buildPage(response, callback);
            }
        });
    }

    /**
     * Stamps each item and forwards the original response. A response without data or list is
     * answered with pageResponse, an empty page.
     */
    private void buildPage(ApiResponse<ListData<Health>> response, DataCallback<ListData<Health>> callback) {
        ApiResponse pageResponse = new ApiResponse(1);
        pageResponse.data = new ListData<>();
        ((ListData) pageResponse.data).list = new ArrayList<>();
        // isSuccess is not checked here, so any response whose data and list are present is
        // stamped and forwarded, whatever its code.
        if (response.data == null || response.data.list == null) {
            callback.onResult(pageResponse);
            return;
        }

        List<Health> items = response.data.list;

        for (Health item :
                items) {
            item.healthContentType = contentType;
        }
        callback.onResult(response);
    }
}
