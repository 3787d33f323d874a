/*
 * Serializable settings for showing web content: what to load and the source it comes from, the
 * title texts, two behaviour flags, and zoom and scrollbar options with their own defaults. Only
 * the five-argument constructor is public, so callers always supply the source, content, title and
 * both flags.
 */
package com.pelrirex.ihaicang.model;

import com.pelrirex.ihaicang.ui.webgroup.WebGroup;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

public class WebEntity extends BaseModel implements Serializable {

    public WebGroup.ContentType loadFrom;
    public String content;
    public String title;
    public String rightTitle;
    public boolean whitelistEnabled;
    public boolean leftClickFinishAble;
    public int textZoom = 100;
    public WebEntity titleRightEntity;
    public boolean isAllSubTextZoomTheSame = false;  // 所有组件是否都一样大
    public boolean isSupportZoom = false;            // 设置缩放
    public boolean isVerticalScrollBarEnabled = true;
    public boolean isHorizontalScrollBarEnabled = true;
    public boolean isIntercept = true;

    /**
     * A private no-argument constructor stops callers from creating an entity without the five
     * required values.
     */
    private WebEntity() {
    }

    public WebEntity(WebGroup.ContentType loadFrom, String content, String title, boolean whitelistEnabled, boolean leftClickFinishAble) {
        this.loadFrom = loadFrom;
        this.content = content;
        this.title = title;
        this.whitelistEnabled = whitelistEnabled;
        this.leftClickFinishAble = leftClickFinishAble;
    }
}
