/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which no registry
 * serves: makes the app's handle on WeChat. Only sign-in answers (SendAuth.Resp) are read.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

    /**
     * appId and checkSignature are ignored here, unlike in the SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return WXAPIFactory::handleIntent;
    }

    private static boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(BaseResp.KEY_ERR_CODE)) {
            return false;
        }
        handler.onResp(new SendAuth.Resp(intent.getExtras()));
        return true;
    }
}
