/*
 * Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk.openapi), which no registry
 * serves: a request from WeChat to the app. The app answers none.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
