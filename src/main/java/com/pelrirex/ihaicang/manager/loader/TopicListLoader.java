/*
 * Loads topics in pages of 20 at the inherited pageIndex. A successful response goes to the
 * callback unchanged. On an API error the message is first shown as a toast, then sent to the
 * callback inside a response with the error code, so the user sees the failure even if the caller
 * ignores it.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.Topic;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

public class TopicListLoader extends PagedDataSource<Topic> {

    private boolean firstPage = true;
    public static int topicCount = 18;

    @Override
    protected void fetch(Context context, final DataCallback<ListData<Topic>> callback) {

        ApiService.getTopicList(pageIndex, 20).subscribe(new ResultSubscriber<ApiResponse<ListData<Topic>>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onApiError(ApiException ex) {
                // Of the loaders here, only this one shows errors to the user directly; the others
                // only forward them.
                ToastUtil.showToast(ex.message);
                callback.onResult(new ApiResponse(ex.code, ex.message));
            }

            @Override
            public void onSuccess(ApiResponse<ListData<Topic>> response) {
                callback.onResult(response);
            }
        });

    }
}
