/*
 * A title bar that shows the user's avatar and nickname, inflated from its own layout and hidden
 * at first. show and hide switch it with enter and exit animations, but only when the visibility
 * really changes, so repeated calls do nothing. All three constructors chain into the last one,
 * which does the inflating.
 */
package com.pelrirex.ihaicang.ui.module.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrirex.image.ImageLoader;
import com.pelrirex.ihaicang.R;

public class MineTitleView extends LinearLayout{

    private View contentView;
    private TextView nickNameView;
    /**
     * Kept so show, hide and setImage can load animations and images after construction.
     */
    private Context context;
    private ImageView headImage;

    public MineTitleView(Context context) {
        this(context, null);
    }

    public MineTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, then attached by addView below, so this LinearLayout holds the
        // bar as its only child.
        contentView = LayoutInflater.from(context).inflate(R.layout.titlebar_mine, null);

        headImage = (ImageView)contentView.findViewById(R.id.ivHead);
        headImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        nickNameView = (TextView)contentView.findViewById(R.id.tvNickName);

        // Starts GONE, so the first show() call plays the enter animation.
        contentView.setVisibility(View.GONE);
        addView(contentView);
    }

    public  void show() {
        // MineActivity calls show or hide on every header scroll event, and this check stops the
        // animation from restarting each time.
        if (contentView.getVisibility() == View.GONE) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.bottombar_bottom_enter));
        }
    }

    public  void hide() {
        if (contentView.getVisibility() == View.VISIBLE) {
            // The exit animation is attached before the view goes GONE.
            contentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.bottombar_bottom_exit));
            contentView.setVisibility(View.GONE);
        }
    }

    public void setImage(String url) {
        ImageLoader.loadWithPlaceholder(context, headImage, url, R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
    }

    public void setNickName(String name){
        nickNameView.setText(name);
    }
}
