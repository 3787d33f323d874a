/*
 * Receives the result of a WeChat login. The activity hands its launch intent to the SDK, which
 * calls back onReq or onResp on this handler. For a successful auth response, the token is used to
 * fetch the user's profile, which is posted on the app event bus as a login event before the
 * activity closes. If the profile request fails with an API error, the message is shown as a toast
 * and the activity closes.
 */
package com.pelrirex.ihaicang.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.app.AppEventBus;
import com.pelrirex.ihaicang.manager.WxLoginManager;
import com.pelrirex.ihaicang.model.event.WxLoginEvent;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.log.LogUtil;
import com.pelrirex.network.ApiException;
import com.social.wechat.model.WxUserInfo;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The third argument asks the SDK to check the app signature, and handleIntent dispatches
        // the intent's request or response to this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful response is handled, and it is cast as an auth response. On any other
        // result (cancelled, denied) the activity just closes.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // The response's token is passed to the profile request, and the subscriber's
            // callbacks decide when the activity finishes.
            WxLoginManager.fetchUserInfo(resp.token).subscribe(new ResultSubscriber<WxUserInfo>() {

                @Override
                public void onRequestStart() {
                }

                @Override
                public void onApiError(ApiException e) {
                    ToastUtil.showToast(e.message);
                    finish();
                }

                @Override
                public void onSuccess(WxUserInfo userInfo) {
                    LogUtil.d(WXEntryActivity.class.getSimpleName(), "" + userInfo.toString());
                    AppEventBus.getInstance().post(new WxLoginEvent(userInfo));
                    finish();
                }
            });
        } else {
            finish();
        }
    }
}
