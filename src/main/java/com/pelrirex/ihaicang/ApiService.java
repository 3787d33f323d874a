/*
 * Wraps each remote call of the app in an RxJava 1 Observable built from static methods, with no
 * fields or shared state. Most public methods first obtain an access token through AccessManager,
 * then flatMap into a package-private request method that calls the ApiClient service with an
 * action-name string and the call's arguments. The result then passes through ResponseTransformer,
 * runs on the io scheduler, is delivered on the Android main thread, is retried as retryFilter
 * allows, and has any remaining error mapped by errorMapper. Topic and upload calls add a second
 * hop through UserManager.fetchCurrentUser: they send the user's authenUserId when that lookup
 * succeeds and otherwise emit an ApiException. App info, the access token, the WeChat calls and
 * the login refresh leave out some of these stages.
 */
package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.api.AccessManager;
import com.pelrirex.ihaicang.api.ApiClient;
import com.pelrirex.ihaicang.api.ResponseTransformer;
import com.pelrirex.ihaicang.app.AppContext;
import com.pelrirex.ihaicang.manager.UserManager;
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
import com.pelrirex.ihaicang.util.Md5Util;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;
import com.pelrirex.network.NetworkClient;
import com.social.wechat.model.WxAccessToken;
import com.social.wechat.model.WxUserInfo;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so callers use the class directly and no instance is needed for any
 * call.
 */
public class ApiService {

    /**
     * No token step, subscribeOn, observeOn, retry or error mapping is applied, so threading is
     * left to the service and the caller, and errors reach the subscriber unchanged.
     */
    public static Observable<ApiResponse<AppInfo>> getApp() {
        return ApiClient.getService()
                .getAppInfo("oAuth_getApp");
    }

    /**
     * Forwards signature, timestamp and appId in that order with the oAuth_getAccessToken action.
     * Like getApp, it does not go through obtainAccessToken, so it does not depend on an existing
     * token.
     */
    public static Observable<ApiResponse<AccessInfo>> getAccessToken(final String signature,
                                                                     final long timestamp,
                                                                     final String appId) {
        return ApiClient.getService()
                .getAccessInfo("oAuth_getAccessToken", signature, timestamp, appId);
    }

    /**
     * The request starts only after obtainAccessToken emits, because it sits inside flatMap.
     * singleResult turns the ApiResponse<HomeData> into the HomeData itself. subscribeOn(io) moves
     * both the token lookup and the request off the caller's thread, and observeOn delivers on the
     * main thread. retry sits below both flatMaps, so each retry that retryFilter accepts
     * resubscribes from obtainAccessToken and repeats the whole sequence. Only errors the filter
     * rejects reach errorMapper.
     */
    public static Observable<HomeData> getHomeData() {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(ApiService::requestHomepage)
                .flatMap(ResponseTransformer.<HomeData>singleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<HomeData>errorMapper());
    }

    /**
     * Issues the get_homepage action. It is invoked once per emitted AccessInfo, so every accepted
     * retry of getHomeData calls it again.
     */
    static Observable<ApiResponse<HomeData>> requestHomepage(AccessInfo accessInfo) {
        return ApiClient.getService()
                .getHomeData("get_homepage");
    }

    /**
     * Unlike the single-result calls, listResult keeps the ApiResponse<ListData<ImageInfo>>
     * wrapper, so subscribers receive the page container rather than a bare value. page and size
     * are captured by the lambda and reused unchanged on each retry.
     */
    public static Observable<ApiResponse<ListData<ImageInfo>>> getPicList(int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestPicList(page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<ImageInfo>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<ImageInfo>>>errorMapper());
    }

    /**
     * Passes page and size straight through with the get_pic_list action. There is no bounds or
     * zero check here, so a page of 0 or a negative size reaches the service call as given.
     */
    static Observable<ApiResponse<ListData<ImageInfo>>> requestPicList(final int page, final int size,
                                                                       AccessInfo accessInfo) {
        return ApiClient.getService()
                .getImageList("get_pic_list", page, size);
    }

    /**
     * Same pipeline as getHomeData, unwrapped by singleResult to the InfoTypeList value.
     */
    public static Observable<InfoTypeList> getInfoTypeList() {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(ApiService::requestInfoTypeList)
                .flatMap(ResponseTransformer.<InfoTypeList>singleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<InfoTypeList>errorMapper());
    }

    /**
     * Sends get_infoType_list with no arguments besides the action name.
     */
    static Observable<ApiResponse<InfoTypeList>> requestInfoTypeList(AccessInfo accessInfo) {
        return ApiClient.getService()
                .getInfoTypes("get_infoType_list");
    }

    /**
     * Loads one page of InfoDetail entries for a type string, keeping the list wrapper as
     * getPicList does.
     */
    public static Observable<ApiResponse<ListData<InfoDetail>>> getInfoList(String type, int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestInfoList(type, page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<InfoDetail>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<InfoDetail>>>errorMapper());
    }

    /**
     * Sends get_info_list with type, page and size in that order. requestInfoListFiltered uses the
     * same action string through a different service method.
     */
    static Observable<ApiResponse<ListData<InfoDetail>>> requestInfoList(final String type,
                                                                         final int page,
                                                                         final int size,
                                                                         AccessInfo accessInfo) {
        return ApiClient.getService()
                .getInfoDetailList("get_info_list", type, page, size);
    }

    /**
     * keyword comes first here but is forwarded last: requestInfoListFiltered receives (type,
     * page, size, keyword). type and keyword are both Strings, so a swap on either side would
     * still compile but send the keyword as the type.
     */
    public static Observable<ApiResponse<ListData<InfoDetail>>> getInfoListFiltered(
            String keyword, String type, int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestInfoListFiltered(type, page, size, keyword, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<InfoDetail>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<InfoDetail>>>errorMapper());
    }

    /**
     * Reuses the get_info_list action but calls getInfoDetailListByType, which takes the keyword
     * as a fifth argument after size.
     */
    static Observable<ApiResponse<ListData<InfoDetail>>>
    requestInfoListFiltered(final String type,
                            final int page,
                            final int size,
                            final String keyword,
                            AccessInfo accessInfo) {
        return ApiClient.getService()
                .getInfoDetailListByType("get_info_list",
                        type,
                        page,
                        size,
                        keyword);
    }

    /**
     * LiveHome counterpart of getHomeData. Subscribers receive the unwrapped value on the main
     * thread.
     */
    public static Observable<LiveHome> getLiveHome() {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(ApiService::requestLiveHome)
                .flatMap(ResponseTransformer.<LiveHome>singleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<LiveHome>errorMapper());
    }

    /**
     * Issues get_live_home with no further arguments.
     */
    static Observable<ApiResponse<LiveHome>> requestLiveHome(AccessInfo accessInfo) {
        return ApiClient.getService().getLiveHome("get_live_home");
    }

    /**
     * catid is an int, unlike the String ids used by the hotel, scenic and library calls, and is
     * forwarded unchanged through the lambda.
     */
    public static Observable<ApiResponse<ListData<Health>>>
    getHealthList(int catid, int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestHealthList(catid, page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<Health>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<Health>>>errorMapper());
    }

    /**
     * Sends get_health_list with catid, page and size in that order.
     */
    static Observable<ApiResponse<ListData<Health>>> requestHealthList(int catid,
                                                                               int page,
                                                                               int size,
                                                                               AccessInfo accessInfo) {
        return ApiClient.getService()
                .getHealthList("get_health_list", catid, page, size);
    }

    /**
     * Loads FiltrateHotel as a single unwrapped value. Only the action name is sent, so repeated
     * calls carry identical requests.
     */
    public static Observable<FiltrateHotel> getFiltrateHotel() {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(ApiService::requestFiltrateHotel)
                .flatMap(ResponseTransformer.<FiltrateHotel>singleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<FiltrateHotel>errorMapper());
    }

    /**
     * Issues get_filtrate_hotel_list through the service method getFiltrateHotels.
     */
    static Observable<ApiResponse<FiltrateHotel>> requestFiltrateHotel(AccessInfo accessInfo) {
        return ApiClient.getService()
                .getFiltrateHotels("get_filtrate_hotel_list");
    }

    /**
     * specialId and typeId are Strings passed on exactly as given, including null, while page and
     * size are ints. The list wrapper is kept by listResult.
     */
    public static Observable<ApiResponse<ListData<Hotel>>> getHotelList(String specialId, String typeId, int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestHotelList(specialId, typeId, page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<Hotel>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<Hotel>>>errorMapper());
    }

    /**
     * Argument order specialId, typeId, page, size matches getHotelList. Both ids are Strings, so
     * swapping them would compile but send the wrong filter.
     */
    static Observable<ApiResponse<ListData<Hotel>>> requestHotelList(String specialId, String typeId, int page,
                                                                             int size, AccessInfo accessInfo) {
        return ApiClient.getService()
                .getHotelList("get_hotel_list", specialId, typeId, page, size);
    }

    /**
     * Scenic counterpart of getFiltrateHotel, unwrapped to FiltrateScenic by singleResult.
     */
    public static Observable<FiltrateScenic> getFiltrateScenic() {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(ApiService::requestFiltrateScenic)
                .flatMap(ResponseTransformer.<FiltrateScenic>singleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<FiltrateScenic>errorMapper());
    }

    /**
     * Issues get_filtrate_scenic_list with no extra arguments.
     */
    static Observable<ApiResponse<FiltrateScenic>> requestFiltrateScenic(AccessInfo accessInfo) {
        return ApiClient.getService()
                .getFiltrateScenics("get_filtrate_scenic_list");
    }

    /**
     * The three String filters travel in the order specialId, levelId, typeId through the lambda
     * to requestScenicList and on to the service.
     */
    public static Observable<ApiResponse<ListData<Scenic>>> getScenicList(String specialId, String levelId, String typeId,
                                                                          int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestScenicList(specialId, levelId, typeId, page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<Scenic>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<Scenic>>>errorMapper());
    }

    /**
     * Sends get_scenic_list with the three ids followed by page and size. Any change of order must
     * be mirrored in getScenicList's lambda.
     */
    static Observable<ApiResponse<ListData<Scenic>>> requestScenicList(final String specialId, final String levelId,
                                                                       final String typeId, final int page,
                                                                       final int size, AccessInfo accessInfo) {
        return ApiClient.getService()
                .getScenicList("get_scenic_list", specialId, levelId, typeId, page, size);
    }

    /**
     * Pages through Line entries. Only page and size are captured, and the list wrapper is kept.
     */
    public static Observable<ApiResponse<ListData<Line>>> getLineList(int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestLineList(page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<Line>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<Line>>>errorMapper());
    }

    /**
     * Sends get_line_list with page and size.
     */
    static Observable<ApiResponse<ListData<Line>>> requestLineList(int page, int size, AccessInfo accessInfo) {
        return ApiClient.getService().getLineList("get_line_list", page, size);
    }

    /**
     * Returns a list-shaped result but takes no paging arguments. listResult keeps the
     * ApiResponse<ListData<Library>> wrapper.
     */
    public static Observable<ApiResponse<ListData<Library>>> getLibraryTypes() {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(ApiService::requestLibraryType)
                .flatMap(ResponseTransformer.<ApiResponse<ListData<Library>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<Library>>>errorMapper());
    }

    /**
     * The action is get_library_type, while the service method used is getLibraryAll.
     */
    static Observable<ApiResponse<ListData<Library>>> requestLibraryType(AccessInfo accessInfo) {
        return ApiClient.getService().getLibraryAll("get_library_type");
    }

    /**
     * Same Library element type as getLibraryTypes, narrowed by typeId and paged by page and size.
     */
    public static Observable<ApiResponse<ListData<Library>>>
    getLibraryListByType(String typeId, int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestLibraryListByType(typeId, page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<Library>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<Library>>>errorMapper());
    }

    /**
     * Sends get_library_list with typeId, page and size in that order.
     */
    static Observable<ApiResponse<ListData<Library>>> requestLibraryListByType(final String typeId,
                                                                                  final int page,
                                                                                  final int size,
                                                                                  AccessInfo accessInfo) {
        return ApiClient.getService().getLibraryList("get_library_list", typeId, page, size);
    }

    /**
     * type is a free String forwarded unchanged. The result keeps its list wrapper.
     */
    public static Observable<ApiResponse<ListData<FoodLeisure>>>
    getFoodLeisureList(String type, int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestFoodLeisureList(type, page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<FoodLeisure>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<FoodLeisure>>>errorMapper());
    }

    /**
     * Sends get_food_leisure_list with type, page and size.
     */
    static Observable<ApiResponse<ListData<FoodLeisure>>> requestFoodLeisureList(String type, final int page,
                                                                                 final int size,
                                                                                 AccessInfo accessInfo) {
        return ApiClient.getService().getFoodLeisureList("get_food_leisure_list", type, page, size);
    }

    /**
     * Pages through Parking entries with only page and size captured.
     */
    public static Observable<ApiResponse<ListData<Parking>>> getParkingList(int page, int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestParkingList(page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<Parking>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<Parking>>>errorMapper());
    }

    /**
     * The action string is get_park_list, which differs from the model and method naming used
     * elsewhere.
     */
    static Observable<ApiResponse<ListData<Parking>>> requestParkingList(int page, int size, AccessInfo accessInfo) {
        return ApiClient.getService().getParkingList("get_park_list", page, size);
    }

    /**
     * stationId is captured by the lambda, and the single MgrBoxInfo result is unwrapped by
     * singleResult.
     */
    public static Observable<MgrBoxInfo> getMgrBox(String stationId) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestMgrBox(stationId, accessInfo))
                .flatMap(ResponseTransformer.<MgrBoxInfo>singleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<MgrBoxInfo>errorMapper());
    }

    /**
     * Sends get_mgrBox with the station id as its only argument.
     */
    static Observable<ApiResponse<MgrBoxInfo>> requestMgrBox(String stationId, AccessInfo accessInfo) {
        return ApiClient.getService().getMgrBoxInfo("get_mgrBox", stationId);
    }

    /**
     * Coordinates and radius arrive as Strings and are neither parsed nor validated here. For
     * example, lat "1.5", lng "2.5" and radius "300" are sent as exactly those texts.
     */
    public static Observable<ApiResponse<ListData<BicycleStation>>> getBicycleStationList(String lat,
                                                                                         String lng,
                                                                                         String radius) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestStationAround(lat, lng, radius, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<BicycleStation>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<BicycleStation>>>errorMapper());
    }

    /**
     * Sends get_station_around with lat, lng and radius in that order. All three are Strings, so
     * the compiler does not check their order.
     */
    static Observable<ApiResponse<ListData<BicycleStation>>> requestStationAround(String lat,
                                                                                          String lng,
                                                                                          String radius,
                                                                                          AccessInfo accessInfo) {
        return ApiClient.getService().getBicycleStations("get_station_around", lat, lng, radius);
    }

    /**
     * Looks up cards by cardNo. The result is a list wrapper even for a single number.
     */
    public static Observable<ApiResponse<ListData<BicycleCard>>> getBicycleCardList(String cardNo) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestCardList(cardNo, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<BicycleCard>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<BicycleCard>>>errorMapper());
    }

    /**
     * Sends get_card_list with the card number.
     */
    static Observable<ApiResponse<ListData<BicycleCard>>> requestCardList(String cardNo,
                                                                          AccessInfo accessInfo) {
        return ApiClient.getService().getBicycleCards("get_card_list", cardNo);
    }

    /**
     * Returns the same BicycleStation list type as getBicycleStationList, but searches by keyword
     * instead of location.
     */
    public static Observable<ApiResponse<ListData<BicycleStation>>> getSearchStation(String keyword) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestSearchStation(keyword, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<BicycleStation>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<BicycleStation>>>errorMapper());
    }

    /**
     * Sends get_search_station through the service method getBicycleStationsByName.
     */
    static Observable<ApiResponse<ListData<BicycleStation>>> requestSearchStation(String keyword,
                                                                                  AccessInfo accessInfo) {
        return ApiClient.getService().getBicycleStationsByName("get_search_station", keyword);
    }

    /**
     * Weather counterpart of getHomeData, unwrapped to the Weather value.
     */
    public static Observable<Weather> getWeather() {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(ApiService::requestWeather)
                .flatMap(ResponseTransformer.<Weather>singleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<Weather>errorMapper());
    }

    /**
     * Issues get_weather_list with no further arguments.
     */
    static Observable<ApiResponse<Weather>> requestWeather(AccessInfo accessInfo) {
        return ApiClient.getService().getWeather("get_weather_list");
    }

    /**
     * Only the token step is chained. There is no unwrapping, subscribeOn, observeOn, retry or
     * error mapping, so the caller gets the raw ApiResponse<RefreshLogin> and sees errors
     * unchanged. The ticket comes first here but second in requestRefreshLogin.
     */
    public static Observable<ApiResponse<RefreshLogin>> refreshLogin(String authenTicket, String authenUserId) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestRefreshLogin(authenUserId, authenTicket, accessInfo));
    }

    /**
     * Builds a signed request from the sessionSecret of the AccessInfo emitted by
     * obtainAccessToken.
     */
    private static Observable<ApiResponse<RefreshLogin>> requestRefreshLogin(String authenUserId,
                                                                             String authenTicket,
                                                                             AccessInfo accessInfo) {
        // Integer division turns milliseconds into whole seconds: 12345678 ms becomes 12345. The
        // strings are joined with no separator, so user id "u1" and 12345 give "u112345" followed
        // by the secret before hashing. The same timestamp value is hashed and sent.
        long timestamp = System.currentTimeMillis() / 1000L;
        // Request signature: hash of authenUserId, timestamp in seconds and the session secret
        final String signature = Md5Util.md5(authenUserId + timestamp + accessInfo.sessionSecret);
        // The service receives the signature, the ticket, the timestamp as text, then the user id.
        return ApiClient.getService().refreshLogin("refresh_login",
                signature, authenTicket, String.valueOf(timestamp), authenUserId);
    }

    /**
     * Calls the WeChat OAuth token exchange directly, without the app's access token, retry or
     * error mapping. The grant type authorization_code pairs with the code passed in. Only
     * threading is applied.
     */
    public static Observable<WxAccessToken> getWxAccessToken(String code) {
        return ApiClient
                .getService()
                .getWeixinAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the WeChat access token and openId as plain strings and applies only threading, so
     * errors arrive at the subscriber unmapped.
     */
    public static Observable<WxUserInfo> getWxUserInfo(String accessToken, String openId) {
        return ApiClient
                .getService()
                .getWeixinUserInfo(accessToken, openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends nine profile fields to the account_thirdPartyBind action and unwraps the resulting
     * UserInfo. All fields are Strings passed by position, so their order must match
     * requestThirdPartyBind and the service method exactly; a swap compiles without warning.
     */
    public static Observable<UserInfo> thirdPartyBind(final String nickname,
                                                      final String province,
                                                      final String city,
                                                      final String gender,
                                                      final String avatar,
                                                      final String openIdType,
                                                      final String country,
                                                      final String openId,
                                                      final String unionid) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestThirdPartyBind(
                        nickname, province, city, gender,
                        avatar, openIdType, country, openId, unionid, accessInfo))
                .flatMap(ResponseTransformer.<UserInfo>singleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<UserInfo>errorMapper());
    }

    /**
     * Forwards the nine fields to loginWithUserInfo in the same order they were received.
     */
    static Observable<ApiResponse<UserInfo>> requestThirdPartyBind(final String nickname,
                                                                   final String province,
                                                                   final String city,
                                                                   final String gender,
                                                                   final String avatar,
                                                                   final String openIdType,
                                                                   final String country,
                                                                   final String openId,
                                                                   final String unionid,
                                                                   AccessInfo accessInfo) {
        return ApiClient.getService().loginWithUserInfo("account_thirdPartyBind",
                nickname, province, city, gender, avatar,
                openIdType, country, openId, unionid);
    }

    /**
     * The token comes first, then the current user: requestTopicListForUser looks up the user
     * inside the token flatMap, so an accepted retry repeats both lookups.
     */
    public static Observable<ApiResponse<ListData<Topic>>> getTopicList(final int page, final int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestTopicListForUser(page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<Topic>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<Topic>>>errorMapper());
    }

    /**
     * fetchCurrentUser yields an ApiResponse<UserInfo>. Its success flag, rather than an
     * exception, decides which request requestTopicList makes.
     */
    static Observable<ApiResponse<ListData<Topic>>> requestTopicListForUser(int page, int size, AccessInfo accessInfo) {
        return UserManager.getInstance()
                .fetchCurrentUser()
                .flatMap(userInfoResponse -> requestTopicList(page, size, userInfoResponse));
    }

    // Falls back to the "admin" user when no user is logged in
    static Observable<ApiResponse<ListData<Topic>>>
    requestTopicList(final int page, final int size, final ApiResponse<UserInfo> userInfoResponse) {
        // The fifth service argument is null here, whereas requestOwnTopicList passes the user id
        // there as well. A failed user lookup therefore still yields a list rather than an error.
        return userInfoResponse.isSuccess()
                ? ApiClient.getService().getTopicList("get_topic_list",
                page, size, userInfoResponse.data.authenUserId, null)
                : ApiClient.getService().getTopicList("get_topic_list",
                page, size, "admin", null);
    }


    /**
     * Same pipeline as getTopicList, but when the user lookup fails the chain ends in an error
     * instead of the fallback request.
     */
    public static Observable<ApiResponse<ListData<Topic>>>
    getOwnTopicList(final int page, final int size) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestOwnTopicListForUser(page, size, accessInfo))
                .flatMap(ResponseTransformer.<ApiResponse<ListData<Topic>>>listResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse<ListData<Topic>>>errorMapper());
    }

    /**
     * Chains the user lookup after the token, as requestTopicListForUser does.
     */
    static Observable<ApiResponse<ListData<Topic>>> requestOwnTopicListForUser(int page, int size, AccessInfo accessInfo) {
        return UserManager.getInstance()
                .fetchCurrentUser()
                .flatMap(userInfoResponse -> requestOwnTopicList(page, size, userInfoResponse));
    }

    /**
     * On success the user's authenUserId fills both the fourth and the fifth service arguments.
     * Otherwise an ApiException with code 40013 and the user_invalid string is emitted, which then
     * passes through retryFilter and errorMapper in getOwnTopicList.
     */
    static Observable<ApiResponse<ListData<Topic>>> requestOwnTopicList(
            int page, int size, final ApiResponse<UserInfo> userInfoResponse) {
        return userInfoResponse.isSuccess()
                ? ApiClient.getService().getTopicList("get_topic_list",
                page, size,
                userInfoResponse.data.authenUserId,
                userInfoResponse.data.authenUserId)
                : Observable.error(
                new ApiException(
                        40013,
                        AppContext.getInstance().getString(R.string.user_invalid))
        );
    }

    /**
     * There is no singleResult step, so the subscriber receives the ApiResponse itself and must
     * inspect its result. retry and errorMapper still apply.
     */
    public static Observable<ApiResponse> likeTopic(String topicId) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestLikeTopic(topicId, accessInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse>errorMapper());
    }

    /**
     * Looks up the current user after the token step; the topic id is captured unchanged.
     */
    static Observable<ApiResponse> requestLikeTopic(String topicId, AccessInfo info) {
        return UserManager.getInstance()
                .fetchCurrentUser()
                .flatMap(userInfoResponse -> likeTopicRequest(topicId, userInfoResponse));
    }

    /**
     * Sends topic_like with the topic id and the user's authenUserId. Without a successful user
     * lookup it emits the same 40013 ApiException as the other user-bound calls.
     */
    static Observable<ApiResponse> likeTopicRequest(final String topicId,
                                                            final ApiResponse<UserInfo> userInfoResponse) {
        return userInfoResponse.isSuccess()
                ? ApiClient.getService().likeTopic("topic_like",
                topicId, userInfoResponse.data.authenUserId)
                : Observable.error(
                new ApiException(
                        40013,
                        AppContext.getInstance().getString(R.string.user_invalid))
        );
    }

    /**
     * isAnonymous is a String flag forwarded verbatim. The TopicResponse for the new topic is
     * unwrapped by singleResult.
     */
    public static Observable<TopicResponse> postTopic(String content, String isAnonymous) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestPostTopic(content, isAnonymous, accessInfo))
                .flatMap(ResponseTransformer.<TopicResponse>singleResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<TopicResponse>errorMapper());
    }

    /**
     * Runs the user lookup inside the token step, so posting waits for both.
     */
    private static Observable<ApiResponse<TopicResponse>> requestPostTopic(String content, String isAnonymous,
                                                                               AccessInfo accessInfo) {
        return UserManager.getInstance()
                .fetchCurrentUser()
                .flatMap(userInfoResponse -> postTopicRequest(content, isAnonymous, userInfoResponse));
    }


    /**
     * The service receives the user id, then content, then isAnonymous. A failed lookup yields the
     * 40013 ApiException.
     */
    static Observable<ApiResponse<TopicResponse>> postTopicRequest(final String content,
                                                                    final String isAnonymous,
                                                                    final ApiResponse<UserInfo> userInfoResponse) {
        return userInfoResponse.isSuccess()
                ? ApiClient.getService().postTopic("post_topic", userInfoResponse.data.authenUserId, content, isAnonymous)
                : Observable.error(
                new ApiException(
                        40013,
                        AppContext.getInstance().getString(R.string.user_invalid))
        );
    }

    /**
     * Runs four steps in order: token, a user lookup that writes the auth fields into param, the
     * file upload, then singleResult. observeOn(Schedulers.io()) delivers results and errors on an
     * io thread rather than the main thread, so UI code has to switch threads itself. The caller's
     * map is modified in place, and a resubscription by retry puts the same keys again, replacing
     * the earlier values.
     */
    public static Observable<ApiResponse> uploadFile(final File file, final Map<String, String> param) {
        return AccessManager
                .getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestUpload(param, accessInfo))
                .flatMap(userInfoResponse -> createUploadObservable(file, param, userInfoResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(ResponseTransformer.<ApiResponse>singleResult())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse>errorMapper());
    }

    /**
     * Emits only after addAuthParams has filled param, which ensures the following upload step
     * sees the auth fields.
     */
    private static Observable<ApiResponse> requestUpload(Map param, AccessInfo info) {
        return UserManager.getInstance()
                .fetchCurrentUser()
                .flatMap(userInfoResponse -> addAuthParams(param, info, userInfoResponse));
    }

    // Puts the access token and the logged-in user id into the upload parameters
    static Observable<ApiResponse> addAuthParams(Map param,
                                                         AccessInfo accessInfo,
                                                         ApiResponse<UserInfo> userInfoResponse) {
        // This runs before createUploadObservable reads param. On failure the map is left
        // untouched and the chain stops with the 40013 ApiException.
        if (userInfoResponse.isSuccess()) {
            // Writes accessToken and authenUserId into the caller's map; existing entries under
            // these keys are overwritten.
            param.put("accessToken", accessInfo.accessToken);
            param.put("authenUserId", userInfoResponse.data.authenUserId);
            // Emitting the user response lets uploadFile continue to createUploadObservable.
            return Observable.just(userInfoResponse);
        } else {
            return Observable.error(
                    new ApiException(
                            40013,
                            AppContext.getInstance().getString(R.string.user_invalid))
            );
        }
    }

    /**
     * Observable.create wraps the callback-based upload, so each subscription starts one upload
     * through executeUpload.
     */
    private static Observable<ApiResponse> createUploadObservable(final File file,
                                                                  final Map param,
                                                                  final ApiResponse<UserInfo> userInfoResponse) {
        return Observable.create(subscriber -> executeUpload(file, param, subscriber));
    }

    /**
     * Bridges NetworkClient.upload to the subscriber: failures go to onError, and success emits
     * one ApiResponse and then completes.
     */
    static void executeUpload(File file, Map param, final Subscriber<? super ApiResponse> subscriber) {
        NetworkClient.upload(file, param, new Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws Exception {
                // Returns null as the parsed value; onResponse below does not read its argument.
                return null;
            }

            @Override
            public void onError(Call call, Exception e) {
                // The upload's exception reaches the subscriber unchanged and then passes through
                // retryFilter and errorMapper in uploadFile.
                subscriber.onError(e);
            }

            @Override
            public void onResponse(Object response) {
                // Emits a new ApiResponse constructed with 1, which singleResult in uploadFile
                // then processes. onCompleted follows so the chain can finish.
                subscriber.onNext(new ApiResponse<>(1));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Like likeTopic, this returns the raw ApiResponse without singleResult, with retry and
     * errorMapper applied.
     */
    public static Observable<ApiResponse> deleteTopic(String topicId) {
        return AccessManager.getInstance()
                .obtainAccessToken()
                .flatMap(accessInfo -> requestDeleteTopic(topicId, accessInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ResponseTransformer.retryFilter())
                .onErrorResumeNext(ResponseTransformer.<ApiResponse>errorMapper());
    }

    /**
     * Runs the user lookup after the token step before deleting.
     */
    static Observable<ApiResponse> requestDeleteTopic(String topicId, AccessInfo accessInfo) {
        return UserManager.getInstance()
                .fetchCurrentUser()
                .flatMap(userInfoResponse -> deleteTopicRequest(topicId, userInfoResponse));
    }

    /**
     * Sends delete_topic with the topic id and the user's authenUserId. A failed lookup emits the
     * 40013 ApiException instead.
     */
    static Observable<ApiResponse> deleteTopicRequest(final String topicId,
                                                       final ApiResponse<UserInfo> userInfoResponse) {
        return userInfoResponse.isSuccess()
                ? ApiClient.getService().deleteTopic("delete_topic", topicId, userInfoResponse.data.authenUserId)
                : Observable.error(
                new ApiException(
                        40013,
                        AppContext.getInstance().getString(R.string.user_invalid))
        );
    }

}
