/*
 * Pages through a set of guide images, one inflated page per position, and reports a tap on the
 * enter button to an EnterListener. The enter button is shown only on the last guide page. The
 * page count comes from the array given to setPages, while each page's image comes from
 * guideImages by position.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrirex.ihaicang.R;

/**
 * Launch Page adapter
 */
public class LaunchPageAdapter extends PagerAdapter{
    /**
     * Pages are indexed into this array by position, so the array passed to setPages must have at
     * most guideImages.length entries (four).
     */
    public static final int[] guideImages = {R.drawable.bg_guide1,R.drawable.bg_guide2,R.drawable.bg_guide3,R.drawable.bg_guide4};
    private View[] pages;
    private EnterListener listener;

    public void setPages(View[] pages){
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // setPages must be called before the pager asks for the count, because pages starts out
        // null.
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide, null);
        ImageView background = (ImageView) view.findViewById(R.id.ivBackground);
        background.setImageResource(guideImages[position]);
        container.addView(view);
        View enterBtn = view.findViewById(R.id.ivEnter);
        // only the last guide page shows the enter button
        if(position != guideImages.length - 1)
            enterBtn.setVisibility(View.GONE);
        else
            enterBtn.setVisibility(View.VISIBLE);

        // Every page gets the handler, but only the last page shows the button.
        enterBtn.setOnClickListener(this::onEnterClick);

        return view;
    }

    void onEnterClick(View view) {
        // With no listener set, the tap is ignored.
        if(listener != null)
            listener.onEnter();
    }


    public void setListener(EnterListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    /**
     * Adapter listener
     */
    public interface EnterListener{
        void onEnter();
    }

}
