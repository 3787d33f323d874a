package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.FoodLeisure;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

/**
 * Paged source for food and leisure items filtered by a type, 20 per page. A successful
 * response is handed to the callback unchanged, and an API error becomes a response carrying its
 * code and message.
 */
public class FoodLeisureListLoader extends PagedDataSource<FoodLeisure> {

    private String type;

    public FoodLeisureListLoader(String type) {
        this.type = type;
    }

    @Override
    protected void fetch(Context context, final DataCallback<ListData<FoodLeisure>> callback) {
        ApiService.getFoodLeisureList(type, pageIndex, 20).subscribe(new ResultSubscriber<ApiResponse<ListData<FoodLeisure>>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onApiError(ApiException ex) {
                callback.onResult(new ApiResponse(ex.code, ex.message));
            }

            @Override
            public void onSuccess(ApiResponse<ListData<FoodLeisure>> response) {
                callback.onResult(response);
            }
        });
    }

}
