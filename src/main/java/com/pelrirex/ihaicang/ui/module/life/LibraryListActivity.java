/*
 * Shows a list of libraries through a ListGroupController fed by a LibraryListLoader, with a
 * title-bar filter that narrows the list to one library type. Library types are fetched from
 * FiltrateManager once quietly at start-up and again with a popup each time onTitleAction runs.
 * The fetched list is kept in libraryTypes so that a position picked in LibraryFilterPopup maps
 * back to a type id. selectType sets that id on the shared loader and refreshes the controller,
 * which reloads the list. findView must run before initViews, and initViews before initListeners,
 * because each uses fields the earlier one sets.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.FiltrateManager;
import com.pelrirex.ihaicang.manager.loader.LibraryListLoader;
import com.pelrirex.ihaicang.model.Library;
import com.pelrirex.ihaicang.ui.adapter.LibraryAdapter;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.pelrirex.network.ApiException;

import java.util.ArrayList;
import java.util.List;

public class LibraryListActivity extends BaseTitleBarActivity {

    private LinearLayout contentLayout;
    private ListGroupController<Library> listGroup;
    private LibraryAdapter adapter;
    private LibraryListLoader loader;
    /**
     * Same order as the popup labels built in showLibraryTypes; replaced on every successful
     * fetch, just before the labels are built from the same list.
     */
    private List<Library> libraryTypes;
    private TitleBar titleBar;

    @Override 
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_library, null);
    }

    @Override 
    public void findView(View view) {
        this.contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
    }

    @Override 
    public void onTitleBarCreated(TitleBar titleBar) {
        this.titleBar = titleBar;
        titleBar.setTitle(R.string.library);
        titleBar.setRightTitle(R.string.filter);
        titleBar.setRightClickListener(LibraryRightClickListener.create(this));
    }

    final void onTitleAction(View view) {
        loadLibraryTypes(true);
    }

    @Override 
    public void initViews() {
        // Fetches the types without showing the popup, only to fill libraryTypes early.
        loadLibraryTypes(false);
        adapter = new LibraryAdapter(this);
        loader = new LibraryListLoader();
        StatefulLoadingPage loadingPage = new StatefulLoadingPage(this, LoadingState.IHAICANG);
        PtrListGroupView listView = new PtrListGroupView(true, true);
        listGroup = ListGroupController.create(this, listView, loader, adapter,
                                               loadingPage);
        contentLayout.addView(listGroup.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Starts a new request on every call, with no caching; on an API error only a toast with the
     * message is shown, and libraryTypes keeps its previous value, which is null if no fetch has
     * succeeded yet.
     */
    private void loadLibraryTypes(boolean showPopup) {
        FiltrateManager.getInstance().fetchLibraryTypes()
               .subscribe((new ResultSubscriber<ApiResponse<ListData<Library>>>() {

            @Override 
            public void onRequestStart() {
            }

            @Override 
            public void onApiError(ApiException e) {
                ToastUtil.showToast(e.message);
            }

            @Override 
            public void onSuccess(ApiResponse<ListData<Library>> result) {
                LibraryListActivity.this.libraryTypes = result.data.list;
                LibraryListActivity.this.showLibraryTypes(result.data.list, showPopup);
            }

        }));
    }

    /**
     * Builds one label per library in list order, so popup position i is types.get(i).
     */
    private void showLibraryTypes(List<Library> types, boolean showPopup) {
        List<String> typeNames = new ArrayList<String>();
        for (int index = 0; index < types.size(); index++) {
            Library library = types.get(index);
            typeNames.add(library.typeName);
        }
        if (showPopup) {
            LibraryFilterPopup.getInstance().show(titleBar.rightView, typeNames);
        }
    }

    final void openWebPage(String url) {
        NavigationUtil.openWebPage(this, url, "", true, true);
    }

    @Override 
    public void initListeners() {
        adapter.setListener(LibraryItemSelectListener.create(this));
        LibraryFilterPopup.getInstance().setListener(LibraryTypeSelectListener.create(this));
    }

    /**
     * Relies on libraryTypes having been filled by a successful fetch; before that, or after a failed
     * one, this throws.
     */
    final void selectType(int position) {
        Library library = libraryTypes.get(position);
        // The category must be set before the refresh, because the refresh reloads through this
        // same loader; swapping the two lines would reload the old category.
        loader.setCategoryId(library.typeId);
        listGroup.refresh();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.main_blue_color;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LibraryFilterPopup is a shared instance that was given a listener built on this activity
        // in initListeners, so it is released when the activity is destroyed.
        LibraryFilterPopup.getInstance().release();
    }

}
