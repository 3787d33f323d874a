/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which no registry
 * serves: the app's handle on WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * The SDK's IWXAPI also has registerApp and sendReq; only handleIntent is here.
 */
public interface IWXAPI {
    /**
     * Hands the answer WeChat put in the intent to the handler.
     *
     * @return false when the intent carries none
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
