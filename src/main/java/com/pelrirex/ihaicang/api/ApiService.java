/*
 * Declares the Retrofit endpoints of the app backend plus two WeChat OAuth calls. Every backend
 * method posts a form-encoded body to the same relative path, so the service field and the other
 * fields are what tell one operation from another. Most wrap their payload in ApiResponse, with
 * paged lists inside ListData. ApiClient.getService builds the implementation through
 * NetworkClient with CommonParamsInjector, and callers unwrap results with ResponseTransformer's
 * mappers. Each method returns an RxJava Observable, so no request is sent until it is subscribed.
 */
package com.pelrirex.ihaicang.api;

import com.pelrirex.ihaicang.model.AccessInfo;
import com.pelrirex.ihaicang.model.AppInfo;
import com.pelrirex.ihaicang.model.BicycleCard;
import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.ihaicang.model.FiltrateHotel;
import com.pelrirex.ihaicang.model.FiltrateScenic;
import com.pelrirex.ihaicang.model.FoodLeisure;
import com.pelrirex.ihaicang.model.Health;
import com.pelrirex.ihaicang.model.HomeData;
import com.pelrirex.ihaicang.model.Hotel;
import com.pelrirex.ihaicang.model.ImageInfo;
import com.pelrirex.ihaicang.model.InfoDetail;
import com.pelrirex.ihaicang.model.InfoTypeList;
import com.pelrirex.ihaicang.model.Library;
import com.pelrirex.ihaicang.model.Line;
import com.pelrirex.ihaicang.model.LiveHome;
import com.pelrirex.ihaicang.model.MgrBoxInfo;
import com.pelrirex.ihaicang.model.Parking;
import com.pelrirex.ihaicang.model.RefreshLogin;
import com.pelrirex.ihaicang.model.Scenic;
import com.pelrirex.ihaicang.model.Topic;
import com.pelrirex.ihaicang.model.TopicResponse;
import com.pelrirex.ihaicang.model.UserInfo;
import com.pelrirex.ihaicang.model.Weather;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.social.wechat.model.WxAccessToken;
import com.social.wechat.model.WxUserInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getAccessInfo sends its timestamp as a long while refreshLogin takes it as a String; Retrofit
 * writes both as text in the form body. For loginWithUserInfo and the others, a null argument is
 * left out of the body rather than sent empty.
 */
public interface ApiService {
    /**
     * 获取Access Code
     *
     * @param service   service
     * @param signature signature
     * @param timeStamp timeStamp
     * @param appId     appId
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<AccessInfo>> getAccessInfo(
            @Field("service") String service,
            @Field("signature") String signature,
            @Field("timestamp") long timeStamp,
            @Field("appId") String appId);

    /**
     * 使用第三方账号信息登录
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<UserInfo>> loginWithUserInfo(
            @Field("service") String service,
            @Field("nickname") String nickname,
            @Field("province") String province,
            @Field("city") String city,
            @Field("gender") String gender,
            @Field("avatar") String avatar,
            @Field("openIdType") String openIdType,
            @Field("country") String country,
            @Field("openId") String openId,
            @Field("unionid") String unionid);

    /**
     * 刷新登录状态
     * <p/>
     * authenUserId	用户Id
     * timestamp	签名时间戳
     *
     * @param service      service
     * @param signature    signature
     * @param authenTicket authenTicket
     * @param timeStamp    timeStamp
     * @param authenUserId authenUserId
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<RefreshLogin>> refreshLogin(
            @Field("service") String service,
            @Field("signature") String signature,
            @Field("authenTicket") String authenTicket,
            @Field("timestamp") String timeStamp,
            @Field("authenUserId") String authenUserId);

    /**
     * Declared with a raw ApiResponse, so no model type is given for its data; callers go by code
     * and msg.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse> likeTopic(
            @Field("service") String service,
            @Field("topicId") String topicId,
            @Field("authenUserId") String authenUserId);

    /**
     * isAnonymous is a String, so the caller chooses its text form; the created topic comes back
     * as TopicResponse.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<TopicResponse>> postTopic(
            @Field("service") String service,
            @Field("authenUserId") String authenUserId,
            @Field("content") String content,
            @Field("isAnonymous") String isAnonymous);

    /**
     * Like likeTopic, names a topic and the acting user and returns an untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse> deleteTopic(
            @Field("service") String service,
            @Field("topicId") String topicId,
            @Field("authenUserId") String authenUserId);

    /**
     * Paged by pageIndex and pageSize; listResult keeps the ListData wrapper intact for callers.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<ImageInfo>>> getImageList(
            @Field("service") String service,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize);

    /**
     * Same paging as getImageList plus authenUserId and ownerId; a null for either is dropped from
     * the form body.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<Topic>>> getTopicList(
            @Field("service") String service,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize,
            @Field("authenUserId") String authenUserId,
            @Field("ownerId") String ownerId);

    /**
     * 获取附近车站信息<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<BicycleStation>>> getBicycleStations(@Field("service") String service,
                                                                         @Field("lat") String lat,
                                                                         @Field("lng") String lng,
                                                                         @Field("radius") String radius);

    /**
     * 获取指定站信息<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<BicycleStation>>> getBicycleStationsByName(@Field("service") String service,
                                                                               @Field("name") String name);

    /**
     * 获取骑行卡信息<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<BicycleCard>>> getBicycleCards(@Field("service") String service,
                                                                   @Field("cardNo") String cardNo);


    /**
     * 获取首页数据<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<HomeData>> getHomeData(@Field("service") String service);

    /**
     * 获取酒店列表<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<Hotel>>> getHotelList(@Field("service") String service,
                                                          @Field("specialId") String specialId,
                                                          @Field("typeId") String typeId,
                                                          @Field("pageIndex") int pageIndex,
                                                          @Field("pageSize") int pageSize);

    /**
     * 获取景区列表<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<Scenic>>> getScenicList(
            @Field("service") String service,
            @Field("specialId") String specialId,
            @Field("levelId") String levelId,
            @Field("typeId") String typeId,
            @Field("pageIndex") int pageIndex,
            @Field("pageSize") int pageSize);

    /**
     * 获取餐饮娱乐列表<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<FoodLeisure>>> getFoodLeisureList(@Field("service") String service,
                                                                      @Field("type") String type,
                                                                      @Field("pageIndex") int pageIndex,
                                                                      @Field("pageSize") int pageSize);

    /**
     * 获取健康列表<br/>
     *
     * @param service
     * @param type
     * @param pageIndex
     * @param pageSize
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<Health>>> getHealthList(@Field("service") String service,
                                                            @Field("type") int type,
                                                            @Field("pageIndex") int pageIndex,
                                                            @Field("pageSize") int pageSize);

    /**
     * Paged list with no filter beyond the service field.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<Line>>> getLineList(@Field("service") String service,
                                                        @Field("pageIndex") int pageIndex,
                                                        @Field("pageSize") int pageSize);

    /**
     * Paged InfoDetail list narrowed by typeId.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<InfoDetail>>> getInfoDetailList(@Field("service") String service,
                                                                    @Field("typeId") String typeId,
                                                                    @Field("pageIndex") int pageIndex,
                                                                    @Field("pageSize") int pageSize);

    /**
     * Same as getInfoDetailList with an extra typeName field; both return ListData of InfoDetail.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<InfoDetail>>> getInfoDetailListByType(@Field("service") String service,
                                                                          @Field("typeId") String typeId,
                                                                          @Field("pageIndex") int pageIndex,
                                                                          @Field("pageSize") int pageSize,
                                                                          @Field("typeName") String typeName);

    /**
     * Returns InfoTypeList directly in data with no ListData wrapper, so it suits singleResult
     * rather than listResult.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<InfoTypeList>> getInfoTypes(@Field("service") String service);

    /**
     * Returns a single MgrBoxInfo for the given station value.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<MgrBoxInfo>> getMgrBoxInfo(@Field("service") String service, @Field("station") String station);

    /**
     * The absolute URL overrides the client's base URL, the arguments go in the query string, and
     * the reply is a bare WxAccessToken, not an ApiResponse, so ResponseTransformer's mappers do
     * not apply.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxAccessToken> getWeixinAccessToken(@Query("appid") String appKey, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Also absolute and unwrapped: takes an access token and openId as query parameters and
     * returns WxUserInfo directly.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WxUserInfo> getWeixinUserInfo(@Query("access_token") String token, @Query("openid") String openId);

    /**
     * Returns AppInfo, the model whose appId and appSecret AccessManager uses to request tokens.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<AppInfo>> getAppInfo(@Field("service") String service);

    /**
     * 获取停车场列表<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<Parking>>> getParkingList(@Field("service") String service,
                                                              @Field("pageIndex") int pageIndex,
                                                              @Field("pageSize") int pageSize);

    /**
     * 获取图书馆列表<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<Library>>> getLibraryList(@Field("service") String service,
                                                              @Field("typeId") String typeId,
                                                              @Field("pageIndex") int pageIndex,
                                                              @Field("pageSize") int pageSize);

    /**
     * 获取全部图书馆<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<ListData<Library>>> getLibraryAll(@Field("service") String service);

    /**
     * 获取天气<br/>
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<Weather>> getWeather(@Field("service") String service);

    /**
     * Sends only the service field and returns FiltrateHotel in data.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<FiltrateHotel>> getFiltrateHotels(@Field("service") String service);

    /**
     * Sends only the service field and returns FiltrateScenic in data.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<FiltrateScenic>> getFiltrateScenics(@Field("service") String service);

    /**
     * Sends only the service field and returns LiveHome in data.
     */
    @FormUrlEncoded
    @POST("ihc-web-app/app/Dispatcher.do")
    Observable<ApiResponse<LiveHome>> getLiveHome(@Field("service") String service);
}
