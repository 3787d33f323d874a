/*
 * Carries a single int color value, which is set directly after construction.
 */
package com.pelrirex.ihaicang.model.event;

import com.pelrirex.listgroup.model.BaseModel;

public class ChangeStatusBarColor extends BaseModel {
    public int color;
}
