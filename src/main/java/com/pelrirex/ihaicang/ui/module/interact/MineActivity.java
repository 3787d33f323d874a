package com.pelrirex.ihaicang.ui.module.interact;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrirex.image.ImageLoader;
import com.pelrirex.network.ApiException;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.TopicManager;
import com.pelrirex.ihaicang.manager.UserManager;
import com.pelrirex.ihaicang.model.Topic;
import com.pelrirex.ihaicang.model.UserInfo;
import com.pelrirex.ihaicang.ui.adapter.MineAdapterEx;
import com.pelrirex.ihaicang.ui.dialog.CommonDialog;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.ui.module.StatusBarUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.log.LogUtil;
import com.pelrirex.listgroup.model.ApiResponse;
import com.pelrirex.listgroup.model.ListData;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MineActivity extends BaseActivity {
	private View             rootView;
	private PullToZoomRecyclerViewEx recyclerView;
	private MineAdapterEx adapter;
	private List<Topic>      topics;
	private ImageView   backButton;
	private TextView     quitButton;
	private MineTitleView     titleView;
	private int page = 1;

    private View headerView;
    private ImageView headImage;
	private TextView nickNameView;
    private RelativeLayout topLayout;

    @Override
	public View createContentView(LayoutInflater inflater)
	{
		rootView = inflater.inflate(R.layout.activity_mine, null);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat and above, a transparent tint view is added into llStatus so the layout
			// sits under the status bar.
			StatusBarUtil.addStatusBarTint(this, (LinearLayout) rootView.findViewById(R.id.llStatus), getStatusBarColor());
		}


        topLayout = (RelativeLayout)rootView.findViewById(R.id.rlTop);
		recyclerView = (PullToZoomRecyclerViewEx) rootView.findViewById(R.id.listview);
		backButton = (ImageView)rootView.findViewById(R.id.ivBack);
		quitButton = (TextView)rootView.findViewById(R.id.tvQuit);
		titleView = (MineTitleView)rootView.findViewById(R.id.llTitleView);
        headerView = recyclerView.getHeaderView();
        nickNameView    = (TextView)headerView.findViewById(R.id.tvNickName);
		headImage = (ImageView)headerView.findViewById(R.id.ivHead);
		headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return rootView;
	}

    @Override
    public boolean useStatusBarTint() {
        return false;
    }


	@Override
	public int getStatusBarColor() {
		return android.R.color.transparent;
	}

	@Override
	public void initViews()
	{
		topics = new ArrayList<>();
		adapter = new MineAdapterEx(this, topics);
		recyclerView.setDividerDrawable(null);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setAdapterAndLayoutManager(adapter, layoutManager);


		recyclerView.setParallax(false);



		// This assumes a user is logged in, because user is dereferenced without a null check.
		UserInfo user = UserManager.getInstance().getCurrentUser();

		nickNameView.setText(user.nickName);
		ImageLoader.loadWithPlaceholder(this, headImage, user.headUrl, R.drawable.bg_default_325_232, R.drawable
				.bg_default_325_232);


		titleView.setNickName(user.nickName);
		titleView.setImage(user.headUrl);



		loadTopics(page);
	}

	private void loadTopics(int page)
	{
		TopicManager.getInstance().fetchOwnTopics(page).compose(this.<ApiResponse<ListData<Topic>>>bindToLifecycle()
		                                                          ).subscribe(new ResultSubscriber<ApiResponse<ListData<Topic>>>() {
			@Override
			public void onRequestStart()
			{
				if(recyclerView.isLoadingMore)
				{
					adapter.showLoading();
				}
				else {
					adapter.hideLoadMore();
				}
				getLoadingHelper().showLoading("", true);
			}

			@Override
			public void onApiError(ApiException e)
			{
				getLoadingHelper().dismissLoading();
				// Error code 40013 logs the user out and closes the screen. Other API errors only
				// dismiss the loading indicator, with no message; a failed load-more hides its footer
				// and goes back a page, so the next scroll asks for the same page again.
				if(e.code == 40013)
				{
					ToastUtil.showToast(e.message);
					UserManager.getInstance().logout();
					finish();
				}
				else if(recyclerView.isLoadingMore)
				{
					MineActivity.this.page = page - 1;
					adapter.hideLoadMore();
					recyclerView.loadMoreComplete();
				}
			}

			@Override
			public void onSuccess(ApiResponse<ListData<Topic>> apiResponse)
			{
				for(Topic topic : apiResponse.data.list)
				{
					topics.add(topic);
				}

				// The "no result" toast fires only when nothing at all has been loaded, so an
				// empty later page does not trigger it.
				if (topics.size() == 0 && apiResponse.data.list.size() == 0) {
					ToastUtil.showToast(R.string.interact_topic_no_result);
				}

				adapter.notifyDataSetChanged();

				// When a load-more page comes back empty, the footer shows its no-more text
				// and loadMoreComplete is never called. A non-empty page resets the load-more
				// state.
				if(recyclerView.isLoadingMore)
				{
					if (apiResponse.data.list.size() == 0) {
						adapter.showNoMore();
					} else {
						adapter.hideLoadMore();
						recyclerView.loadMoreComplete();
					}
				}
				getLoadingHelper().dismissLoading();
			}
		});
	}

	@Override
	public void initListeners()
	{
		RxView.clicks(backButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindToLifecycle())
				.subscribe(this::close);

		RxView.clicks(quitButton).throttleFirst(500, TimeUnit.MILLISECONDS)
				.compose(this.<Object>bindToLifecycle())
				.subscribe(this::showLogoutDialog);

        adapter.setListener(new MineAdapterEx.MineActionListener() {
            @Override
            public void onTopicDeleted(int position) {
                if (topics == null || topics.size() == 0) {
                    return;
                }

                // The item at position is removed from the shared topics list, which the adapter
                // was built on. Because of that, no second copy needs updating.
                topics.remove(position);
                adapter.notifyDataSetChanged();
				adapter.notifyItemChanged(position);
                // When the removed item was not the last one, the rows after it shift up. The rest
                // of the range from position onward is rebound so that the positions stay in sync.
                if (position != topics.size() - 1) {
                    adapter.notifyItemRangeChanged(position, topics.size() - position);
                }
            }

            @Override
            public void onUserInvalid() {
                finish();
            }

            @Override
            public void onTopicLiked(Topic topic, int position) {
                // This replaces the topic in place, so the list size stays the same. Only this row
                // and the rows after it need rebinding.
                topics.set(position, topic);
                adapter.notifyItemChanged(position);
                if (position != topics.size() - 1) {
                    adapter.notifyItemRangeChanged(position, topics.size() - position);
                }
            }
        });

		recyclerView.setLoadListener(this::loadNextPage);

        recyclerView.setHeaderListener(this::onHeaderScroll);
	}

	final void close(Object click)
	{
		finish();
	}

    private void showLogoutDialog(Object click) {
        CommonDialog.CommonDialogParams params
                = new CommonDialog.CommonDialogParams(
                getResources().getString(R.string.remind_logout),
                getResources().getString(R.string.button_cancel),
                getResources().getString(R.string.button_sure));

        CommonDialog.showDialog(this, params,new CommonDialog.CommonDialogListener() {
            @Override
            public void onConfirm() {
                UserManager.getInstance().logout();
                finish();
            }

            @Override
            public void onCancel() {}
        });
    }

    /**
     * page is incremented before the request; a failed request sets it back, so the next load-more
     * asks for the same page.
     */
    final void loadNextPage() {
        page++;
        loadTopics(page);
    }

    final void onHeaderScroll(int scrolled, int headerHeight){
        ColorDrawable background = new ColorDrawable(getResources().getColor(R.color.main_blue_color));

        // fade the top bar in over the first 150 px of scrolling
        int alpha = 0;
        if (scrolled ==0 || scrolled < 0) {
            alpha = 0;
        } else {
            // Alpha grows linearly over the first 150 px. For example, scrolled = 75 gives (75/150)*255 =
            // 127, and anything past 150 is capped at 255 below.
            alpha = (int)((scrolled/150.0)*255);
        }

        if (alpha > 255) {
            alpha = 255;
        }

        background.setAlpha(alpha);

        LogUtil.d(MineActivity.class.getSimpleName(), topLayout.getBottom() + "___" + scrolled + "___" + headerHeight);

        topLayout.setBackground(background);

        // The title bar shows once the header has scrolled far enough: the top bar's bottom plus scrolled
        // plus 70 px must reach headerHeight. For example, with a bottom of 120, scrolled = 0 and headerHeight = 180, 190 >=
        // 180 and the bar is shown.
        if (topLayout.getBottom() +scrolled + 70>= headerHeight) {
            titleView.show();
        } else {
            titleView.hide();
        }
    }

}
