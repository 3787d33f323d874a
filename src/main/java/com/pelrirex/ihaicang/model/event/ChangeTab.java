/*
 * Carries one HomeTab value as an event payload, and the constructor sets it.
 */
package com.pelrirex.ihaicang.model.event;

import com.pelrirex.ihaicang.ui.module.main.HomeTab;
import com.pelrirex.listgroup.model.BaseModel;

public class ChangeTab extends BaseModel {
    public HomeTab tab;

    public ChangeTab(final HomeTab tab) {
        this.tab = tab;
    }
}
