/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which no registry
 * serves: WeChat's answer to a request of the app, carried in the intent that opens the app's
 * WXEntryActivity.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public abstract class BaseResp {
    static final String KEY_ERR_CODE = "wx_err_code";

    public int errCode;

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
