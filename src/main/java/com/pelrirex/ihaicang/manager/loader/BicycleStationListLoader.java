/*
 * Searches bicycle stations by keyword and hands the result to the paging framework as one list
 * page. Call setKeyword before fetch, because fetch reads the field when it sends the request. On
 * success the stations go into a newly built response, each stamped with the keyword. API errors
 * and unsuccessful responses become responses that carry only a code and message.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

import java.util.ArrayList;
import java.util.List;

public class BicycleStationListLoader extends PagedDataSource<BicycleStation> {
    /**
     * Starts empty, so a fetch made before setKeyword sends an empty keyword.
     */
    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    @Override
    protected void fetch(Context context, final DataCallback<ListData<BicycleStation>> callback) {
        // Unlike the other loaders here, this call takes no page index or size, so every fetch for
        // a given keyword sends the same request.
        ApiService.getSearchStation(keyword).subscribe(new ResultSubscriber<ApiResponse<ListData<BicycleStation>>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onApiError(ApiException ex) {
                callback.onResult(new ApiResponse(ex.code, ex.message));
            }

            @Override
            public void onSuccess(ApiResponse<ListData<BicycleStation>> response) {
                if (response == null || !response.isSuccess()) {
                    callback.onResult(new ApiResponse(response.code, response.msg));
                } else {
                    ApiResponse page = new ApiResponse(1);
                    page.data = new ListData<>();
                    ((ListData) page.data).list = new ArrayList<>();

                    List<BicycleStation> stations = response.data.list;

                    // tag every station with the keyword it was found by
                    for (BicycleStation item : stations) {
                        item.keyword = keyword;
                        ((ListData) page.data).list.add(item);
                    }
                    callback.onResult(page);
                }
            }
        });
    }
}
