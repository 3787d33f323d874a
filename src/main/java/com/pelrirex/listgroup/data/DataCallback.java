/*
 * Delivers one API response from a fetch to its requester.
 */
package com.pelrirex.listgroup.data;

import com.pelrirex.listgroup.model.ApiResponse;

/**
 * 数据请求结果的回调
 */
public interface DataCallback<T> {
    public void onResult(ApiResponse<T> dataResult);
}
