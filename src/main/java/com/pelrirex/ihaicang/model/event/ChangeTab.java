package com.pelrirex.ihaicang.model.event;

import com.pelrirex.ihaicang.ui.module.main.HomeTab;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * Event naming the HomeTab to switch to.
 */
public class ChangeTab extends BaseModel {
    public HomeTab mainContentType;

    public ChangeTab(final HomeTab mainContentType) {
        this.mainContentType = mainContentType;
    }
}
