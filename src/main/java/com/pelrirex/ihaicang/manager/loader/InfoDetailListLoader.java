/*
 * Loads pages of info items for one category, 20 per page, from either the full list or the list
 * filtered as recent; the recentOnly flag set at construction decides which. Both request paths
 * feed buildPage. It copies the returned items into a new page that keeps the server code and
 * message, and when the category has banners it puts one banner entry before the items. The
 * showBanner flag persists across fetches so the banner appears once, and it is set back to true
 * when loadState is 1.
 */
package com.pelrirex.ihaicang.manager.loader;

import android.content.Context;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.model.InfoDetail;
import com.pelrirex.ihaicang.model.InfoTypeList;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

import java.util.ArrayList;
import java.util.List;

public class InfoDetailListLoader extends PagedDataSource<InfoDetail>{
    private boolean showBanner = true;

    /**
     * Set only in the constructor, so a given loader always queries the same endpoint.
     */
    private boolean recentOnly = false;

    private InfoTypeList.InfoType infoType; // 分类


    public InfoDetailListLoader(InfoTypeList.InfoType infoType, boolean group, boolean recentOnly) {
        this.infoType = infoType;
        this.recentOnly = recentOnly;
    }

    @Override
    protected void fetch(Context context, final DataCallback<ListData<InfoDetail>> callback) {

        if(!recentOnly){
            ApiService.getInfoList(infoType.typeId, pageIndex, 20).subscribe(new ResultSubscriber<ApiResponse<ListData<InfoDetail>>>() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onApiError(ApiException ex) {
                    callback.onResult(new ApiResponse(ex.code, ex.message));
                }

                @Override
                public void onSuccess(ApiResponse<ListData<InfoDetail>> response) {
                    buildPage(response, callback);
                }
            });
        }else {
            // Handled the same way as the unfiltered branch; only the request differs, adding the
            // "recent" filter before the type id.
            ApiService.getInfoListFiltered("recent", infoType.typeId,  pageIndex, 20).subscribe(new ResultSubscriber<ApiResponse<ListData<InfoDetail>>>() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onApiError(ApiException ex) {
                    callback.onResult(new ApiResponse(ex.code, ex.message));
                }

                @Override
                public void onSuccess(ApiResponse<ListData<InfoDetail>> response) {
                    buildPage(response, callback);
                }
            });
        }
    }

    private void buildPage(ApiResponse<ListData<InfoDetail>> response, DataCallback<ListData<InfoDetail>> callback) {

        ApiResponse page = new ApiResponse(response.code, response.msg);
        page.data = new ListData<>();
        ((ListData) page.data).list = new ArrayList<>();
        // A failed, missing or empty list still produces an empty page with the server code and
        // message, and showBanner is left unchanged.
        if (response.isSuccess() && response.data != null && response.data.list != null && response.data.list.size() > 0) {
            List<InfoDetail> items = response.data.list;
            List<InfoDetail> infoDetails = new ArrayList<>();

            if (loadState == 1){
                showBanner = true;
            }
            // the banner goes in front of the first page only
            if (infoType != null && infoType.bannerList != null && showBanner && infoType.bannerList.size() != 0) {
                // The banner is a synthetic item with module 0 that carries the category's
                // bannerList instead of article data. Clearing showBanner afterwards stops later
                // pages from repeating it.
                InfoDetail infoDetail = new InfoDetail();
                infoDetail.module = 0;
                infoDetail.bannerList = infoType.bannerList;
                infoDetails.add(infoDetail);
                showBanner = false;
            }
            for (int i=0; i<items.size(); i++) {
                infoDetails.add(items.get(i));
            }
            for (int i=0; i<infoDetails.size(); i++) {
                ((ListData) page.data).list.add(infoDetails.get(i));
            }
        }
        callback.onResult(page);
    }
}
