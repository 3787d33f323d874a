/*
 * Builds a ListGroupController from four recording fakes and checks which pages it fetches and
 * what it shows, page by page. Pages answers each fetch at once from a queue and logs the page
 * index asked for. ListView keeps the refresh and load-more listener so tests can fire it. Adapter
 * holds the shown items and a footer word. Tip holds whether the loading page is up, which state
 * it shows, and its reload listener. After each trigger the main looper is idled, so results the
 * controller posts are applied before the asserts.
 */
package com.pelrirex.listgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelrirex.listgroup.adapter.LoadMoreAdapter;
import com.pelrirex.listgroup.data.DataCallback;
import com.pelrirex.listgroup.data.PagedDataSource;
import com.pelrirex.listgroup.listview.ListGroupView;
import com.pelrirex.listgroup.listview.RefreshLoadListener;
import com.pelrirex.listgroup.loading.BaseLoadingPage;
import com.pelrirex.listgroup.loading.OnReloadListener;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The paging rules of ListGroupController over a PagedDataSource, with the views recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class ListGroupControllerTest {

    /** Answers each fetch with the next of the given replies. */
    static class Pages extends PagedDataSource<String> {
        /**
         * Replies are used in order; a fetch past the last one makes removeFirst throw, so an
         * unexpected request fails the test.
         */
        final LinkedList<ApiResponse<ListData<String>>> replies = new LinkedList<>();
        /**
         * The page index seen at each fetch, in order; sequences such as 1, 2, 1, 3 asserted below
         * come from here.
         */
        final List<Integer> requestedPages = new ArrayList<>();

        Pages(ApiResponse... replies) {
            for (ApiResponse reply : replies) {
                this.replies.add(reply);
            }
        }

        @Override
        protected void fetch(Context context, DataCallback<ListData<String>> callback) {
            // Records the index this fetch is for before the reply is delivered.
            requestedPages.add(pageIndex);
            callback.onResult(replies.removeFirst());
        }
    }

    /**
     * A reply built with code 1 whose data lists the given items; with no items it is an empty
     * page.
     */
    static ApiResponse page(String... items) {
        ApiResponse<ListData<String>> response = new ApiResponse<>(1);
        response.data = new ListData<>();
        response.data.list = Arrays.asList(items);
        return response;
    }

    /**
     * Keeps only what the tests use, the listener to fire and a plain View; its show and hide
     * calls do nothing.
     */
    static class ListView implements ListGroupView<String> {
        RefreshLoadListener listener;
        View view;

        public void init(Context context, LoadMoreAdapter<String> adapter) {
            view = new View(context);
        }

        public View getView() {
            return view;
        }

        public void setRefreshLoadListener(RefreshLoadListener request) {
            listener = request;
        }

        public void stopRefresh() {
        }

        public void reset() {
        }

        public void hide() {
        }

        public void showEmpty() {
        }

        public void showContent() {
        }

        public void setAdapter(LoadMoreAdapter<String> adapter) {
        }

        public void showError(int code) {
        }
    }

    /**
     * Records the last items set and the footer as a word: none before any call, then loading,
     * over, hidden, or error with its code.
     */
    static class Adapter implements LoadMoreAdapter<String> {
        final List<String> items = new ArrayList<>();
        String footer = "none";

        /**
         * Replaces rather than appends, so a refresh that sets one item leaves exactly that one.
         */
        public void setItems(List<String> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        public void notifyDataSetChanged() {
        }

        public int getDataCount() {
            return items.size();
        }

        public void showLoadMore() {
            footer = "loading";
        }

        public void showLoadMoreOver() {
            footer = "over";
        }

        public void hideLoadMore() {
            footer = "hidden";
        }

        public void showLoadMoreError(int errorCode) {
            footer = "error " + errorCode;
        }
    }

    /**
     * Loading-page fake: shown follows setLoading, and state names the last view asked for.
     */
    static class Tip extends BaseLoadingPage {
        boolean shown;
        String state = "";
        OnReloadListener listener;

        Tip() {
            super(RuntimeEnvironment.getApplication());
        }

        public void setLoading(ViewGroup container, boolean show) {
            shown = show;
        }

        public boolean isLoading() {
            return shown;
        }

        public void showProgress(Context context, boolean show) {
            // Only a request to show changes the state; hiding keeps the last word.
            if (show) {
                state = "progress";
            }
        }

        public void showState(int code) {
            state = "error " + code;
        }

        /**
         * Claims every code, so every first-page error shows here as error and its code.
         */
        public boolean handlesState(int code) {
            return true;
        }

        public void showEmpty() {
            state = "empty";
        }

        public void setOnReloadListener(OnReloadListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Fresh fakes for each test, since JUnit makes a new instance for every test method.
     */
    private final ListView listView = new ListView();
    private final Adapter adapter = new Adapter();
    private final Tip tip = new Tip();

    private void start(Pages pages) {
        // Creating the controller requests the first page, which is why each logged sequence
        // starts with 1.
        ListGroupController.create(RuntimeEnvironment.getApplication(), listView, pages, adapter, tip);
        // Idles the main looper so results the controller posts are applied before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void loadMore() {
        // Fires load-more the way the list view would on reaching its end.
        listView.listener.onLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesAppendUntilAnEmptyPageEndsTheList() {
        Pages pages = new Pages(page("a", "b"), page("c"), page());
        start(pages);
        assertEquals(Arrays.asList("a", "b"), adapter.items);
        assertFalse(tip.shown);
        // The footer is hidden after the first page, not over, because the end is only known once
        // an empty page arrives.
        assertEquals("hidden", adapter.footer);

        loadMore();
        assertEquals(Arrays.asList("a", "b", "c"), adapter.items);

        loadMore();
        // The third, empty page ends the list and turns the footer to over.
        assertEquals("over", adapter.footer);
        loadMore();
        // A load-more after the end fetches nothing: only pages 1 to 3 were ever asked for.
        assertEquals(Arrays.asList(1, 2, 3), pages.requestedPages);
    }

    @Test
    public void refreshStartsAgainFromTheFirstPage() {
        Pages pages = new Pages(page("a"), page("b"), page("new"));
        start(pages);
        loadMore();
        // Refresh goes back to page 1 and replaces the list with that page's items.
        listView.listener.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("new"), adapter.items);
        assertEquals(Arrays.asList(1, 2, 1), pages.requestedPages);
    }

    @Test
    public void aFailedRefreshKeepsTheListAndPagingGoesOnFromItsEnd() {
        // The third reply, the one the refresh receives, is an error.
        Pages pages = new Pages(page("a"), page("b"), new ApiResponse(65797, "busy"), page("c"));
        start(pages);
        loadMore();
        listView.listener.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed refresh leaves a and b shown.
        assertEquals(Arrays.asList("a", "b"), adapter.items);
        loadMore();
        // The next load-more asks for page 3, so the failed refresh did not reset paging: 1, 2,
        // the refresh's 1, then 3.
        assertEquals(Arrays.asList(1, 2, 1, 3), pages.requestedPages);
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyTip() {
        start(new Pages(page()));
        // An empty first page raises the tip with its empty state instead of an empty list.
        assertTrue(tip.shown);
        assertEquals("empty", tip.state);
    }

    @Test
    public void aFailedFirstPageShowsItsStateAndRetryLoadsIt() {
        start(new Pages(new ApiResponse(65797, "busy"), page("a")));
        assertTrue(tip.shown);
        // The tip shows the error code because handlesState claims it.
        assertEquals("error 65797", tip.state);

        // Retrying fetches page 1 again and, once it succeeds, hides the tip and shows the items.
        tip.listener.onReload(65797);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a"), adapter.items);
        assertFalse(tip.shown);
    }

    @Test
    public void aFailedNextPageKeepsTheListAndShowsItsCode() {
        start(new Pages(page("a"), new ApiResponse(65797, "busy")));
        loadMore();
        // A failed next page keeps the items and puts its code in the footer, not in the tip.
        assertEquals(Arrays.asList("a"), adapter.items);
        assertEquals("error 65797", adapter.footer);
    }
}
