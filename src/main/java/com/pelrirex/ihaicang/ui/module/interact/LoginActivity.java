/*
 * Signs a user in through QQ or WeChat, registers the account with TopicManager and stores the
 * returned user in UserManager. The screen animates in a menu and, 50 ms later, a form; closeForm
 * reverses this, and the end of the menu's exit animation finishes the activity, first opening
 * PostActivity when the caller asked for it and login succeeded. A QQ result arrives through a
 * SocialLogin callback, with onActivityResult passing results to SocialLogin. A WeChat result
 * arrives as a WxLoginEvent on the app event bus, which the activity joins in onCreate and leaves
 * in onDestroy. Both a success and an API error end in closeForm.
 */
package com.pelrirex.ihaicang.ui.module.interact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.app.AppEventBus;
import com.pelrirex.ihaicang.manager.TopicManager;
import com.pelrirex.ihaicang.manager.UserManager;
import com.pelrirex.ihaicang.model.UserInfo;
import com.pelrirex.ihaicang.model.event.WxLoginEvent;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.ihaicang.util.Bundler;
import com.pelrirex.network.ApiException;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.social.auth.login.SocialLogin;
import com.social.auth.model.OauthInfo;
import com.social.auth.platform.SocialPlatform;
import com.social.wechat.model.WxUserInfo;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
	/**
	 * The key text is "position" though it carries the open-post flag; buildArgs writes it and
	 * initData reads it with false as the default, so callers that pass no arguments never trigger
	 * PostActivity.
	 */
	private static final String EXTRA_OPEN_POST = "position";

	private View rootView;
	private RelativeLayout loginMenu;
	private RelativeLayout loginForm;
	private ImageView cancelButton;
	private TextView qqLoginButton;

	private Animation loginFormEnter;
	private Animation loginFormExit;
	private Animation loginMenuEnter;
	private Animation loginMenuExit;

	/**
	 * loggedIn is set only on the two success paths and is read with postRequested when the menu's
	 * exit animation ends.
	 */
	private boolean loggedIn = false;
	private boolean postRequested = false;

	@Override
	public void initData() {
		super.initData();
		postRequested = getIntent().getBooleanExtra(EXTRA_OPEN_POST, false);
	}

	public static Bundle buildArgs(boolean openPost) {
		return Bundler.of(EXTRA_OPEN_POST, openPost).build();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// onDestroy unregisters to pair with this; without it the bus could still deliver a
		// WxLoginEvent here after the activity is gone.
		AppEventBus.getInstance().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_login, null);
		qqLoginButton = ((TextView) rootView.findViewById(R.id.tvQQLogin));
		loginMenu = (RelativeLayout) rootView.findViewById(R.id.rlLogin1);
		loginForm = (RelativeLayout) rootView.findViewById(R.id.rlLogin2);
		cancelButton = ((ImageView) rootView.findViewById(R.id.ivCancel));
		return rootView;
	}

	@Override
	public void initViews() {
		// Form and menu load the same two animation resources into separate Animation objects,
		// because each object carries its own listener set in initListeners.
		loginFormEnter = AnimationUtils.loadAnimation(this, R.anim.login_log_enter);
		loginFormExit = AnimationUtils.loadAnimation(this, R.anim.login_log_exit);
		loginMenuEnter = AnimationUtils.loadAnimation(this, R.anim.login_log_enter);
		loginMenuExit = AnimationUtils.loadAnimation(this, R.anim.login_log_exit);
		loginMenu.startAnimation(loginMenuEnter);

		// The form starts invisible and the cancel button stays hidden until the form's enter
		// animation ends, so neither shows before the form animates in.
		loginForm.setVisibility(View.INVISIBLE);
		cancelButton.setVisibility(View.INVISIBLE);
		// Emits once after 50 ms and delivers on the main thread because showForm touches views;
		// the delay staggers the form behind the menu.
		Observable.just(null)
				.delay(50, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showForm);
	}

	final void showForm(Object ignored) {
		loginForm.startAnimation(loginFormEnter);
		loginForm.setVisibility(View.VISIBLE);
	}

	@Override
	public void initListeners() {
		// Each button reacts only to the first tap in any 500 ms window.
		RxView.clicks(rootView.findViewById(R.id.ivCancel))
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(this::onCancelClick);
		RxView.clicks(qqLoginButton)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(this::onQqClick);
		RxView.clicks(rootView.findViewById(R.id.tvWXLogin))
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(this::onWxClick);
		loginFormEnter.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				cancelButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		loginFormExit.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				loginForm.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		loginMenuExit.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Every close path ends here through the menu's exit animation, so this is the
				// single place that leaves the screen.
				if (postRequested&&loggedIn) {
					NavigationUtil.startActivity(LoginActivity.this, PostActivity.class);
				}
				finish();
				overridePendingTransition(0, 0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	final void onCancelClick(Object click) {
		closeForm();
	}

	final void onQqClick(Object click) {
		SocialLogin.with(SocialPlatform.QQ, this)
				.login(SocialPlatform.LoginAction.QQ_LOGIN, this::onLoginJson);
	}

	/**
	 * A refused or failed QQ sign-in leaves the screen as it is.
	 */
	final void onLoginJson(boolean accepted, String oauthInfoJson) {
		if (!accepted) {
			return;
		}
		// The accepted payload is JSON that Gson parses into OauthInfo, whose fields feed the
		// register call.
		Gson gson = new Gson();
		OauthInfo info = gson.fromJson(oauthInfoJson, OauthInfo.class);
		performLogin(info);
	}

	final void onWxClick(Object click) {
		// WeChat's callback result is ignored; the login continues when the bus delivers an
		// WxLoginEvent to initWxBind.
		SocialLogin.with(SocialPlatform.WEI_XIN, this).login(SocialPlatform.LoginAction.WX_LOGIN, LoginActivity::ignoreResult);
	}

	static void ignoreResult(boolean accepted, String oauthInfoJson) {

	}

	private void performLogin(final OauthInfo oauthInfo) {
		// The QQ call passes "qq" as the platform label and an empty string in the slot where the
		// WeChat call passes unionId; the other values come from the parsed OauthInfo.
		TopicManager.getInstance()
				.register(oauthInfo.nickname, oauthInfo.province, oauthInfo.city, oauthInfo.gender, oauthInfo.avatarUrl, "qq", "", oauthInfo.openId,
						oauthInfo.accessToken)
				.subscribe(new ResultSubscriber<UserInfo>() {
					@Override
					public void onRequestStart() {
						// Shows a loading indicator with empty text while the register request
						// runs; both outcomes below dismiss it first.
						getLoadingHelper().showLoading("", true);
					}

					@Override
					public void onApiError(ApiException error) {
						getLoadingHelper().dismissLoading();
						ToastUtil.showToast(error.message);
						closeForm();
					}

					@Override
					public void onSuccess(UserInfo result) {
						getLoadingHelper().dismissLoading();
						// The server's user record takes its name, avatar and login type from the
						// social profile before it is stored.
						result.nickName = oauthInfo.nickname;
						result.headUrl = oauthInfo.avatarUrl;
						result.loginType = SocialPlatform.QQ.getValue();
						saveUser(result);
						// Set before closeForm so the menu's exit listener sees it when that
						// animation ends.
						loggedIn = true;
						closeForm();
					}
				});
	}

	private void saveUser(UserInfo user) {
		UserManager.getInstance().saveUser(user);
	}

	@Subscribe
	public void initWxBind(WxLoginEvent holder) {
		final WxUserInfo wxUser = holder.userInfo;
		// A sex value of "1" maps to the first gender label and any other value to the second;
		// unionId fills the slot that the QQ path leaves empty.
		TopicManager.getInstance()
				.register(wxUser.nickname, wxUser.province, wxUser.city, wxUser.sex.equals("1") ? "男" : "女",
						wxUser.headImgUrl, "WeiXin", wxUser.unionId, wxUser.openId, wxUser.accessToken)
				.compose(bindToLifecycle())
				.subscribe(new ResultSubscriber<UserInfo>() {
					@Override
					public void onRequestStart() {
						getLoadingHelper().showLoading("", true);
					}

					@Override
					public void onApiError(ApiException error) {
						// On an API error the message is shown and the form closes with loggedIn
						// still false, so PostActivity is not opened.
						getLoadingHelper().dismissLoading();
						ToastUtil.showToast(error.message);
						closeForm();
					}

					@Override
					public void onSuccess(UserInfo result) {
						getLoadingHelper().dismissLoading();
						result.nickName = wxUser.nickname;
						result.headUrl = wxUser.headImgUrl;
						result.loginType = SocialPlatform.WEI_XIN.getValue();
						saveUser(result);
						loggedIn = true;
						closeForm();
					}
				});
	}

	/**
	 * Reverses the opening: hides cancel, animates the form out, then after 50 ms animates the
	 * menu out, whose end finishes the activity.
	 */
	private void closeForm() {
		cancelButton.setVisibility(View.INVISIBLE);
		loginForm.startAnimation(loginFormExit);
		Observable.just(null)
				.delay(50, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::hideMenu);
	}

	private void hideMenu(Object ignored) {
		loginMenu.startAnimation(loginMenuExit);
	}

	@Override
	public int getStatusBarColor() {
		return android.R.color.transparent;
	}

	@Override
	public boolean useStatusBarTint() {
		return false;
	}

	@Override
	protected void onDestroy() {
		AppEventBus.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result goes to SocialLogin before the superclass sees it.
		SocialLogin.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
