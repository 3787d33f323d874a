/*
 * Wraps topic-related server calls as Observables: third-party account binding, listing the user's
 * own topics, liking, posting, deleting and image upload. Most methods pass their arguments
 * straight to ApiService. The image upload is the one that builds extra data, a map of request
 * fields sent along with the file.
 */
package com.pelrirex.ihaicang.manager;

import com.pelrirex.ihaicang.ApiService;
import com.pelrirex.ihaicang.model.Topic;
import com.pelrirex.ihaicang.model.TopicResponse;
import com.pelrirex.ihaicang.model.UserInfo;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TopicManager {

    private static TopicManager instance;

    public static TopicManager getInstance() {
        if(null == instance) {
            synchronized (TopicManager.class) {
                if(null == instance) {
                    instance = new TopicManager();
                }
            }
        }

        return instance;
    }

    /**
     * Binds a third-party account, forwarding every profile field as a string in the same order to
     * thirdPartyBind.
     */
    public Observable<UserInfo> register(String nickname, String province, String city,
                                                String gender, String avatar,
                                                String openIdType, String country, String openId, String unionid) {
        return ApiService.thirdPartyBind(nickname, province, city, gender, avatar,
                openIdType, country, openId, unionid);
    }

    public Observable<ApiResponse<ListData<Topic>>> fetchOwnTopics(int page) {
        // Page size is fixed at 20, and the page number is passed through unchanged.
        return ApiService.getOwnTopicList(page, 20);
    }

    public Observable<ApiResponse> likeTopic(String topicId) {
        return ApiService.likeTopic(topicId);
    }

    public Observable<TopicResponse> postTopic(String content, String isAnonymous) {
        return ApiService.postTopic(content, isAnonymous);
    }

    public Observable<ApiResponse> deleteTopic(String topicId) {
        return ApiService.deleteTopic(topicId);
    }

    public Observable<ApiResponse> uploadTopicImage(String filePath, String topicId) {
        // These fields name the upload service and describe the client; topicId is the only value
        // that changes between calls, linking the image to that topic.
        Map<String, String> header = new HashMap<>();
        header.put("service", "upload_topic_img");
        header.put("channel", "1");
        header.put("platform", "3");
        header.put("deviceType", "3");
        header.put("ver", "1.0");
        header.put("topicId", topicId);

        // The path isn't checked here; a File is created from it as given.
        return ApiService.uploadFile(new File(filePath), header);
    }
}
