/*
 * Stand-in for AutoLayout (com.zhy:autolayout), which no registry serves: the activity that the
 * app's screens extend. It takes the screen's size for AutoUtils' scaling, and stands on
 * RxLifecycle's RxAppCompatActivity so that the screens can bind their work to their lifecycle.
 */
package com.zhy.autolayout;

import android.os.Bundle;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Unlike AutoLayout's, this swaps no layouts for Auto* ones in onCreateView.
 */
public class AutoLayoutActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AutoUtils.init(this);
        super.onCreate(savedInstanceState);
    }
}
