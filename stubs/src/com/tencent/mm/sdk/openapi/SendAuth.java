/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which no registry
 * serves: the sign-in answer, whose token is the one-time code the app trades for an access token.
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public class SendAuth {

    public static class Resp extends BaseResp {
        private static final String KEY_TOKEN = "wx_auth_token";

        public String token;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            errCode = bundle.getInt(KEY_ERR_CODE);
            token = bundle.getString(KEY_TOKEN);
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_TOKEN, token);
        }
    }
}
