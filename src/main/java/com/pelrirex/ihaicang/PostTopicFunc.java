/*
 * Holds a topic's content and isAnonymous strings until an ApiResponse arrives, then hands all
 * three to ApiService and returns its result unchanged.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

/**
 * Maps an ApiResponse through ApiService.postTopicRequest with the two strings captured at
 * creation.
 */
final class PostTopicFunc implements Func1 {
    private final String content;
    private final String isAnonymous;

    private PostTopicFunc(String content, String isAnonymous) {
        this.content = content;
        this.isAnonymous = isAnonymous;
    }

    public static Func1 create(String content, String isAnonymous) {
        return new PostTopicFunc(content, isAnonymous);
    }

    @Override
    public Object call(Object apiResponse) {
        // isAnonymous is passed on as the String it was given; an input that is not an ApiResponse
        // throws ClassCastException here.
        return ApiService.postTopicRequest(content, isAnonymous, (ApiResponse) apiResponse);
    }
}
