/*
 * Exercises the app's ApiService calls and manager singletons against the Backend server that
 * TestAppContext starts and points the app at, with one test for each family of services: home and
 * weather, info types, life lists and filters, bicycles, topics, sign-in refresh and access
 * tokens. TestAppContext.value turns each call into its first value. It idles the main looper
 * until the observable ends and fails on any error. The tests share state through singletons.
 * signIn saves a user into UserManager, and later calls run as that user. Tests that need a new
 * token first clear AccessManager's static instance.
 */
package com.pelrirex.ihaicang;

import static com.pelrirex.ihaicang.TestAppContext.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.pelrirex.backend.Backend;
import com.pelrirex.ihaicang.api.AccessManager;
import com.pelrirex.ihaicang.api.ApiClient;
import com.pelrirex.ihaicang.manager.BicycleManager;
import com.pelrirex.ihaicang.manager.FiltrateManager;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.manager.InfoTypeManager;
import com.pelrirex.ihaicang.manager.TopicManager;
import com.pelrirex.ihaicang.manager.UserManager;
import com.pelrirex.ihaicang.model.BicycleStation;
import com.pelrirex.ihaicang.model.FiltrateHotel;
import com.pelrirex.ihaicang.model.FiltrateScenic;
import com.pelrirex.ihaicang.model.Hotel;
import com.pelrirex.ihaicang.model.InfoTypeList;
import com.pelrirex.ihaicang.model.Library;
import com.pelrirex.ihaicang.model.Scenic;
import com.pelrirex.ihaicang.model.Topic;
import com.pelrirex.ihaicang.model.UserInfo;
import com.pelrirex.ihaicang.model.Weather;
import com.pelrirex.ihaicang.util.WeatherIconMapper;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The app's own ApiService and managers against the backend stand-in, one test a service family.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void homeWeatherAndCityImages() throws Exception {
        // The knowhc link must begin with the backend's address, because Backend.start() returns
        // the base URL that TestAppContext gave the app.
        assertTrue(value(HomeManager.getInstance().fetchHomeData()).knowhc.startsWith(Backend.start()));
        Weather weather = value(HomeManager.getInstance().fetchWeather());
        // Looking up the icon for today's weather type only has to run without throwing, because
        // its result is not compared.
        new WeatherIconMapper().getIconRes(weather.weatherToday.type);
        assertEquals(R.drawable.bg_weather, new WeatherIconMapper().getIconRes("霾"));
        assertFalse(weather.forecasts.isEmpty() || weather.history.isEmpty() || weather.weatherToday.indexList.isEmpty());
        ListData<?> images = value(HomeManager.getInstance().fetchImages(2, 10)).data;
        // size is the total count, so page 2 with 10 a page holds what is left after the first 10.
        // For example, 14 items leave 4 on page 2. The assertion holds only while the total lies
        // between 10 and 20.
        assertEquals(images.size - 10, images.list.size());
    }

    @Test
    public void infoTypesAndTheirArticles() throws Exception {
        InfoTypeList.InfoType type = value(InfoTypeManager.getInstance().fetchInfoTypes()).list.get(0);
        assertFalse(type.bannerList.isEmpty());
        // Page 2 of this type, at 20 a page, holds the total minus 20.
        ListData<?> second = value(ApiService.getInfoList(type.typeId, 2, 20)).data;
        ListData<?> other = value(ApiService.getInfoList("2", 1, 20)).data;
        assertEquals(second.size - 20, second.list.size());
        // Type "2" has no more than 20 items, so page 1 holds all of them.
        assertEquals(other.size, other.list.size());
    }

    @Test
    public void lifeListsFilterAsAsked() throws Exception {
        assertFalse(value(FiltrateManager.getInstance().fetchLiveHome()).hotRecommends.isEmpty());
        FiltrateHotel hotelFilter = value(FiltrateManager.getInstance().fetchHotelFilter());
        // Empty strings for both filters ask for every hotel.
        ApiResponse<ListData<Hotel>> all = value(ApiService.getHotelList("", "", 2, 20));
        assertEquals(all.data.size - 20, all.data.list.size());
        List<Hotel> hotels = value(ApiService.getHotelList("", hotelFilter.levelList.get(1).typeId, 1, 20)).data.list;
        // Filtering by the second level's typeId must narrow the list below the unfiltered total,
        // and every hotel returned must carry that level's name.
        assertTrue(hotels.size() < all.data.size);
        hotels.forEach(hotel -> assertEquals(hotelFilter.levelList.get(1).typeName, hotel.typeName));

        FiltrateScenic scenicFilter = value(FiltrateManager.getInstance().fetchScenicFilter());
        FiltrateScenic.Level level = scenicFilter.levelList.get(1);
        FiltrateScenic.Type type = scenicFilter.typeList.get(2);
        List<Scenic> scenics = value(ApiService.getScenicList("0", level.levelId, type.typeId, 1, 20)).data.list;
        assertFalse(scenics.isEmpty());
        // The level and type names are joined into one string, so a single assertEquals checks
        // both fields of each scenic spot.
        scenics.forEach(s -> assertEquals(level.levelName + type.typeName, s.levelName + s.typeName));

        Library libraryType = value(FiltrateManager.getInstance().fetchLibraryTypes()).data.list.get(1);
        // Every library listed under the second library type must carry that type's id.
        value(ApiService.getLibraryListByType(libraryType.typeId, 1, 20)).data.list
                .forEach(library -> assertEquals(libraryType.typeId, library.typeId));
        // Each item in the type "2" food list and the type 2 health list must carry the one type
        // name that the backend data gives that type.
        value(ApiService.getFoodLeisureList("2", 1, 20)).data.list.forEach(f -> assertEquals("休闲", f.typeName));
        value(ApiService.getHealthList(2, 1, 20)).data.list.forEach(h -> assertEquals("药房", h.typeName));
        // The line and parking lists only have to be non-empty.
        assertFalse(value(ApiService.getLineList(2, 20)).data.list.isEmpty());
        assertFalse(value(ApiService.getParkingList(2, 20)).data.list.isEmpty());
    }

    @Test
    public void bicycleStationsBoxesAndCards() throws Exception {
        List<BicycleStation> near = value(BicycleManager.getInstance().fetchBicycleStations("24.4846", "118.0323", "1000")).data.list;
        List<BicycleStation> all = value(ApiService.getSearchStation("")).data.list;
        // The stations near the given point must be a non-empty part of the full list, and
        // strictly smaller than it. The full list comes from searching with an empty keyword.
        assertTrue(near.size() > 0 && near.size() < all.size());
        // A keyword search keeps only the stations whose name contains the keyword.
        value(ApiService.getSearchStation("公园")).data.list.forEach(s -> assertTrue(s.stationName.contains("公园")));
        assertTrue(value(BicycleManager.getInstance().fetchBoxInfo(near.get(0).id)).usefulBicycleCount.length() > 0);
        assertEquals("20150002", value(BicycleManager.getInstance().fetchBicycleCards("20150002")).data.list.get(0).cardId);
        // An unknown card id gives a list with size 0, not an error.
        assertEquals(0, value(BicycleManager.getInstance().fetchBicycleCards("1")).data.size);
    }

    /**
     * Registers through TopicManager with a nickname built from openId. It then logs out and saves
     * the returned user, so the following requests run as that user. Registering the same openId
     * again returns the same authenUserId, so calling this twice signs back in as one user.
     */
    private static UserInfo signIn(String openId) throws Exception {
        UserInfo user = value(TopicManager.getInstance().register("昵称" + openId, "福建", "厦门", "男", "", "qq", "", openId, "token"));
        UserManager.getInstance().logout();
        UserManager.getInstance().saveUser(user);
        return user;
    }

    /**
     * The tests rely on the topic just posted being first on page 1.
     */
    private static Topic firstTopic() throws Exception {
        return value(ApiService.getTopicList(1, 20)).data.list.get(0);
    }

    @Test
    public void topicsAreKeptPerUser() throws Exception {
        UserInfo owner = signIn("owner");
        assertEquals(owner.authenUserId, signIn("owner").authenUserId);
        String topicId = value(TopicManager.getInstance().postTopic("海沧湾的日落", "0")).topicId;
        // A three-byte temporary file is enough for the upload, and the assertion below counts one
        // image.
        File image = File.createTempFile("topic", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        value(TopicManager.getInstance().uploadTopicImage(image.getPath(), topicId));
        value(TopicManager.getInstance().likeTopic(topicId));
        Topic own = firstTopic(); // id, likes, liked, mine, images
        // The fields are joined into one string, so "id 1 1 1 1" checks all five at once: one
        // like, liked by this user, owned by this user, and one image.
        assertEquals(topicId + " 1 1 1 1", own.topicId + " " + own.likeNum + " " + own.hasLiked + " " + own.belongToCurrentUser + " " + own.imgList.size());

        signIn("other");
        Topic seen = firstTopic();
        // The same topic, seen as another user, is neither liked nor owned by them.
        assertEquals(topicId + " 0 0", seen.topicId + " " + seen.hasLiked + " " + seen.belongToCurrentUser);
        assertTrue(value(TopicManager.getInstance().fetchOwnTopics(1)).data.list.isEmpty());
        // The other user cannot delete the owner's topic, and gets Backend.FAILED.
        assertEquals(Backend.FAILED, value(TopicManager.getInstance().deleteTopic(topicId)).code);

        UserManager.getInstance().logout();
        // Logging out and then saving the owner switches back to them, the same way signIn does.
        UserManager.getInstance().saveUser(owner);
        assertEquals(1, value(TopicManager.getInstance().deleteTopic(topicId)).code);
        // After the owner deletes it, the topic no longer appears on page 1.
        value(ApiService.getTopicList(1, 20)).data.list.forEach(topic -> assertNotEquals(topicId, topic.topicId));
    }

    @Test
    public void signInIsRefreshedOnlyWithTheSessionSignature() throws Exception {
        UserInfo user = signIn("refresh");
        // Setting expiresIn to 0 makes the saved sign-in count as expired, so the next
        // fetchCurrentUser has to refresh it.
        user.expiresIn = 0;
        UserManager.getInstance().logout();
        UserManager.getInstance().saveUser(user);
        assertEquals(1, value(UserManager.getInstance().fetchCurrentUser()).code);
        AccessManager.getInstance().getCachedAccessInfo().sessionSecret = "forged";
        // Once the cached session secret is replaced, the refresh is rejected and returns 40013
        // instead of 1.
        assertEquals(40013, value(UserManager.getInstance().fetchCurrentUser()).code);
    }

    @Test
    public void aRefreshedSignInServesUntilItExpiresAgain() throws Exception {
        // Dropping AccessManager's instance clears the access info held in memory, so this test
        // starts without the secret of an earlier test.
        ReflectionHelpers.setStaticField(AccessManager.class, "instance", null);
        UserInfo user = signIn("expired");
        UserManager.getInstance().isLoggedIn();
        // Moving the sign-in time back by expiresIn makes the sign-in expire exactly now, so the
        // first fetch refreshes it.
        UserManager.getInstance().getCurrentUser().getAuthenUserIdTime -= user.expiresIn;
        assertEquals(1, value(UserManager.getInstance().fetchCurrentUser()).code);
        AccessManager.getInstance().getCachedAccessInfo().sessionSecret = "forged";
        // This fetch still returns 1 with a forged secret, because the sign-in refreshed just
        // above is used without being refreshed again.
        assertEquals(1, value(UserManager.getInstance().fetchCurrentUser()).code);
    }

    @Test
    public void accessNeedsASignedToken() throws Exception {
        String appId = value(ApiService.getApp()).data.appId;
        // A token request whose signature is the literal "unsigned" is refused with
        // Backend.REFUSED.
        assertEquals(Backend.REFUSED, value(ApiService.getAccessToken("unsigned", 1L, appId)).code);
        ReflectionHelpers.setStaticField(AccessManager.class, "instance", null);
        // With no token held in memory, a request made straight through ApiClient's service is
        // answered with Backend.TOKEN_INVALID.
        assertEquals(Backend.TOKEN_INVALID, value(ApiClient.getService().getHomeData("get_homepage")).code);
    }
}
