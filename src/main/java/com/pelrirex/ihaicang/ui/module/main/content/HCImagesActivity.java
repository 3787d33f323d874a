/*
 * Shows the image lines in a pull-to-refresh list and opens a full-screen viewer on the image that
 * was tapped. initViews connects the loader, the adapter, a stateful loading page and the list
 * view through a ListGroupController, then puts the controller's view into the content layout.
 * initListeners sets the adapter's tap callback, so it needs initViews to have created
 * imagesAdapter first. Each tap passes the tapped index and the whole list on to showImageDetail.
 */
package com.pelrirex.ihaicang.ui.module.main.content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.manager.loader.ImageLineListLoader;
import com.pelrirex.ihaicang.model.ImageInfo;
import com.pelrirex.ihaicang.ui.adapter.HCImagesAdapter;
import com.pelrirex.ihaicang.ui.loading.LoadingState;
import com.pelrirex.ihaicang.ui.loading.StatefulLoadingPage;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.listgroup.ListGroupController;
import com.pelrirex.listgroup.listview.PtrListGroupView;

import java.util.ArrayList;
import java.util.List;

public class HCImagesActivity extends BaseTitleBarActivity {

  private RelativeLayout contentLayout;

  private HCImagesAdapter imagesAdapter;
  private ImageLineListLoader imageSource;

  @Override
  public View createBodyView() {
    return LayoutInflater.from(this).inflate(R.layout.activity_haicang_images, null);
  }

  @Override
  public void findView(View root) {
    contentLayout = (RelativeLayout) root.findViewById(R.id.rlContent);
  }

  @Override
  public void onTitleBarCreated(BaseTitleBarActivity.TitleBar titleBar) {
    titleBar.setTitle(R.string.title_bar_text_know_haicang_image);
  }

  @Override
  public void initViews() {
    StatefulLoadingPage loadingPage = new StatefulLoadingPage(this, LoadingState.IHAICANG);
    PtrListGroupView listGroupView = new PtrListGroupView(true, true);
    imageSource = new ImageLineListLoader();
    imagesAdapter = new HCImagesAdapter(this);
    ListGroupController controller =
        ListGroupController.create(this, listGroupView, imageSource, imagesAdapter, loadingPage);
    // The controller's view fills the whole content area.
    contentLayout.addView(controller.getView(), new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

  }

  @Override
  public void initListeners() {
    imagesAdapter.setListener((imageIndex, imageList) -> {
      showImageDetail(imageIndex, imageList);
    });
  }

    /**
     * The list arrives untyped, so each element is cast to ImageInfo, and any other element type
     * throws ClassCastException. Copying into an ArrayList gives the type that createArguments
     * takes.
     */
    final void showImageDetail(int imageIndex, List imageList) {
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (Object image : imageList) {
            images.add((ImageInfo)image);
        }
        // The two false flags hide the page indicator and make ImageDetailActivity load each
        // originUrl through the network branch rather than as a local file.
        NavigationUtil.startActivity(this,ImageDetailActivity.class,ImageDetailActivity.createArguments(images,imageIndex,false,false));
    }

  @Override public int getStatusBarColor() {
    return R.color.main_blue_color;
  }
}
