/*
 * Turns a paged image list, fetched 10 at a time, into rows of two images each. buildLines pairs
 * consecutive images. On a later page it first fills the empty right slot of the last row the
 * source already holds, which it gets from getItems, so the page boundary leaves no gap. Only the
 * new rows go into the page passed to the callback, and that page keeps the server response's code
 * and message.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.model.ImageInfo;
import com.pelrirex.ihaicang.model.ImageLine;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

import java.util.ArrayList;
import java.util.List;

public class ImageLineListLoader extends PagedDataSource<ImageLine>{

    public ImageLineListLoader() {
    }

    @Override
    protected void fetch(Context context, final DataCallback<ListData<ImageLine>> callback) {

        HomeManager.getInstance().fetchImages(pageIndex, 10).subscribe(new ResultSubscriber<ApiResponse<ListData<ImageInfo>>>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onApiError(ApiException ex) {
                callback.onResult(new ApiResponse(ex.code, ex.message));
            }

            @Override
            public void onSuccess(ApiResponse<ListData<ImageInfo>> response) {
                buildLines(response, callback);
            }
        });
    }

    private void buildLines(ApiResponse<ListData<ImageInfo>> response, DataCallback<ListData<ImageLine>> callback) {
        ApiResponse page = new ApiResponse(response.code, response.msg);
        page.data = new ListData<>();
        ((ListData) page.data).list = new ArrayList<>();

        // A failure, missing data or an empty list still yields an empty page that carries the
        // server code and message.
        if (response.isSuccess() && response.data != null && response.data.list != null && response.data.list.size() > 0) {
            List<ImageInfo> items = response.data.list;

            List<ImageLine> lines = getItems();

            int pos = 0;
            // 非第一页，且上一页最后一行只有左半边的图片时，填上右半
            if(pageIndex != 1 && lines != null && lines.size() > 0){
                ImageLine lastLine = lines.get(lines.size()-1);
                if(lastLine.rightImage == null){
                    lastLine.rightImage = items.get(0);
                    pos = 1;
                }
            }

            // Example: 5 images with pos 1 give realSize 4 and lineCount 2, so rows are built from
            // indexes 1–2 and 3–4. 5 images with pos 0 give lineCount 3; the last row starts at
            // index 4, the final image, so its right slot stays null.
            int realSize = items.size() - pos;
            int lineCount = realSize/2 + realSize%2;
            for (int i=0; i < lineCount; i++) {
                int start = pos+i*2;
                ImageLine line = new ImageLine();
                line.leftImage = items.get(start);
                if(start != items.size()-1){
                    line.rightImage = items.get(start+1);
                }
                ((ListData) page.data).list.add(line);
            }
        }

        callback.onResult(page);
    }
}
