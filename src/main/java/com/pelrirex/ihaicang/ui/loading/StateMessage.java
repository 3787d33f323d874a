package com.pelrirex.ihaicang.ui.loading;

import com.pelrirex.ihaicang.app.AppContext;

/**
 * What a loading page shows for one state: its text, and an image or a text colour.
 */
public class StateMessage {
    /**
     * All three ids stay 0 until their setter is called.
     */
    private int messageRes;
    private int imageRes;
    private int colorRes;

    public void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    /**
     * The text is looked up on every call, not stored, so an unset messageRes passes 0 to
     * getString.
     */
    public String getMessage() {
        return AppContext.getInstance().getString(messageRes);
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
