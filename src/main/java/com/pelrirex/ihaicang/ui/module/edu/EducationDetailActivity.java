/*
 * Shows one school's detail screen: an image pager with a page indicator, address, phone and
 * website rows, and a description that can be collapsed. initData reads the school id from the
 * launching intent's "id" extra, and findView binds the views. initListeners hooks up the pager,
 * the phone row and the show-more button. onClick toggles the description between five lines and
 * no limit, tracked by collapsed, and swaps the button's text and arrow icon to match.
 */
package com.pelrirex.ihaicang.ui.module.edu;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.ui.module.BaseTitleBarActivity;
import com.pelrirex.ihaicang.ui.widget.IndicatorView;

public class EducationDetailActivity extends BaseTitleBarActivity implements View.OnClickListener {
    /**
     * Null when the launching intent carries no "id" extra.
     */
    private String schoolId;
    private ViewPager imagePager;
    private TextView addressView;
    private TextView phoneView;
    private TextView websiteView;
    private TextView detailView;
    private TextView showMoreButton;
    private IndicatorView pageIndicator;
    /**
     * True while the description is limited to five lines. It starts true, so the first show-more
     * tap expands the text and the second tap collapses it again.
     */
    private boolean collapsed = true;
    private TitleBar titleBar;

    @Override
    public View createBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_education_detail, null);
    }

    @Override
    public void findView(View bodyView) {
        imagePager = (ViewPager) bodyView.findViewById(R.id.vpImages);
        addressView = (TextView) bodyView.findViewById(R.id.tvAddress);
        phoneView = (TextView) bodyView.findViewById(R.id.tvPhone);
        websiteView = (TextView) bodyView.findViewById(R.id.tvWeb);
        detailView = (TextView) bodyView.findViewById(R.id.tvDetail);
        showMoreButton = (TextView) bodyView.findViewById(R.id.btnShowMore);
        pageIndicator = (IndicatorView) bodyView.findViewById(R.id.indicator);

    }

    @Override
    public void initData() {
        // The base class's data setup runs before the extra is read.
        super.initData();
        schoolId = getIntent().getStringExtra("id");
    }

    @Override
    public void onTitleBarCreated(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        showMoreButton.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only page selections reach the indicator; scroll offsets and state changes are
            // ignored.
            @Override
            public void onPageSelected(int position) {
                pageIndicator.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPhone:
                dialPhone();
                break;
            case R.id.btnShowMore:
                if (collapsed) {
                    // Integer.MAX_VALUE lifts the line limit, so the whole text shows.
                    detailView.setMaxLines(Integer.MAX_VALUE);
                    showMoreButton.setText(getResources().getString(R.string.edu_detail_packup));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_showmore_up);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first; with empty bounds the arrow would not be
                    // drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    showMoreButton.setCompoundDrawables(null, null, drawable, null);
                    collapsed = false;
                } else {
                    // Five lines must match the collapsed state that collapsed starts in, so that
                    // the first tap expands the text.
                    detailView.setMaxLines(5);
                    showMoreButton.setText(getResources().getString(R.string.edu_detail_more));
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_showmore_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    showMoreButton.setCompoundDrawables(null, null, drawable, null);
                    collapsed = true;
                }
                break;
        }
    }

    private void dialPhone() {

    }

    /**
     * Draws spanned text in the paint's link colour and turns off the underline that UnderlineSpan
     * would otherwise draw.
     */
    private class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
