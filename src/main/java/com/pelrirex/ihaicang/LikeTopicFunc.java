package com.pelrirex.ihaicang;

import com.pelrirex.listgroup.model.ApiResponse;

import rx.functions.Func1;

/**
 * Maps an ApiResponse through ApiService.likeTopicRequest with the topic id captured at creation.
 */
final class LikeTopicFunc implements Func1 {
    /**
     * Captured at creation and sent with every ApiResponse that arrives.
     */
    private final String topicId;

    private LikeTopicFunc(String topicId) {
        this.topicId = topicId;
    }

    public static Func1 create(String topicId) {
        return new LikeTopicFunc(topicId);
    }

    @Override
    public Object call(Object apiResponse) {
        // Any input other than an ApiResponse throws ClassCastException.
        return ApiService.likeTopicRequest(topicId, (ApiResponse) apiResponse);
    }
}
