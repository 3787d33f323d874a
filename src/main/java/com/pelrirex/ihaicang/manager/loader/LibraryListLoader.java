/*
 * Loads library entries by category in pages of pageSize, which is 20. setCategoryId changes the
 * category for later fetches; until it is called, the shared default "0" is sent. A successful
 * response goes to the callback unchanged, and an API error becomes a response with its code and
 * message.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.Library;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

public class LibraryListLoader extends PagedDataSource<Library> {
    /**
     * Static and shared by every instance, so each new loader starts from the same category value.
     */
    private static String defaultCategory = "0";
    private String categoryId = defaultCategory;

    private final int pageSize = 20;

    public LibraryListLoader() {
    }

    @Override
    protected void fetch(Context context, final DataCallback<ListData<Library>> callback) {
        // categoryId goes out as the type id of this endpoint.
        ApiService.getLibraryListByType(categoryId, pageIndex, pageSize).subscribe
            (new ResultSubscriber<ApiResponse<ListData<Library>>>() {
                @Override
                public void onRequestStart() {
                }

                @Override
                public void onApiError(ApiException ex) {
                    callback.onResult(new ApiResponse(ex.code, ex.message));
                }

                @Override
                public void onSuccess(ApiResponse<ListData<Library>> response) {
                    callback.onResult(response);
                }
            });
    }

    /**
     * Only assigns the field, so it affects the next fetch and leaves pages already loaded as they
     * are.
     */
    public void setCategoryId(String value) {
        this.categoryId = value;
    }
}
