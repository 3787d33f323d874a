/*
 * Shows a full-screen drop-down popup where the user picks a hotel level and a special category
 * from two FilterView rows, then reports the chosen typeId and specialId to a listener. One shared
 * instance comes from getInstance. Its first show builds the popup from the given FiltrateHotel,
 * and later calls open or close it. Opening and closing slide the content vertically over 300 ms,
 * and closing leaves the real window dismissal to a delayed Handler message so the animation can
 * finish. release clears the shared state so that the next show builds everything again.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.FiltrateHotel;
import com.pelrirex.ihaicang.model.Special;
import com.pelrirex.ihaicang.model.Type;
import com.pelrirex.ihaicang.ui.widget.FilterView;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterPopup {

    /**
     * Lazily created singleton; release sets it back to null.
     */
    private static HotelFilterPopup instance = null;
    /**
     * Static, so it outlives any single instance; show only builds a window while this is null, so
     * the FiltrateHotel passed on later calls is ignored until release.
     */
    private static PopupWindow popupWindow = null;
    /**
     * Current picks; they start as fresh objects with empty ids, which is what confirm reports if
     * nothing was tapped.
     */
    private Special selectedSpecial;
    private Type selectedType;
    private FilterView levelFilter;
    private FilterView specialFilter;
    private LinearLayout contentLayout;

    private Context context;
    private View anchorView;
    // Dismisses the popup once the slide-out animation has finished
    private Handler dismissHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Acts on whichever window the static field holds when the delayed message arrives.
            popupWindow.dismiss();
        }
    };
    /**
     * Filled in source-list order, so a FilterView position tag indexes the same element of
     * filter.list or filter.levelList.
     */
    private List<String> specialNames = new ArrayList<String>();
    private List<String> levelNames = new ArrayList<String>();
    private OnFilterSelectedListener listener;

    /**
     * Double-checked creation under the class lock; the Handler field initializer binds to the
     * calling thread's Looper, so the first call needs a thread that has one.
     */
    public static HotelFilterPopup getInstance() {
        if (instance == null) {
            synchronized (HotelFilterPopup.class) {
                if (instance == null) {
                    instance = new HotelFilterPopup();
                }
            }

        }
        return instance;
    }

    private HotelFilterPopup() {
        resetSelections();
    }

    private void resetSelections() {
        selectedType = new Type();
        selectedType.typeId = "";
        selectedSpecial = new Special();
        selectedSpecial.specialId = "";
    }

    /**
     * Fills the name lists, inflates the layout, preselects the first entry of each non-empty row,
     * wires the row and button callbacks and wraps the root in a MATCH_PARENT PopupWindow; the row
     * callbacks capture this filter, so later taps index into it.
     */
    private void initPopup(final FiltrateHotel filter) {
        loadFilterData(filter);
        View popupRoot = LayoutInflater.from(context).inflate(R.layout.ppw_hotel_filter, null);

        contentLayout = (LinearLayout) popupRoot.findViewById(R.id.llHotelConten);

        levelFilter = (FilterView) popupRoot.findViewById(R.id.fvLevel);
        levelFilter.setData(levelNames);

        // Skipping an empty row avoids selecting index 0 in a list with no items.
        if (levelNames.size() != 0) {
            levelFilter.setItemSelect(0);
        }
        specialFilter = (FilterView) popupRoot.findViewById(R.id.fvType);
        specialFilter.setData(specialNames);
        if (specialNames.size() != 0) {
            specialFilter.setItemSelect(0);
        }
        levelFilter.setOnItemClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                selectLevel(filter, v);
            }
        });
        specialFilter.setOnItemClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                selectSpecial(filter, v);
            }
        });

        popupRoot.findViewById(R.id.tvFilterReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetClick(v);
            }
        });

        popupRoot.findViewById(R.id.ppw_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });

        popupRoot.findViewById(R.id.tvFilterOver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick(v);
            }
        });

        popupWindow = new PopupWindow(popupRoot, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setAnimationStyle(R.style.popwin_anim);
    }

    final void selectLevel(FiltrateHotel filter, View v) {
        // The tapped item's tag, read as a decimal index, picks the Type; a tag of 2 selects
        // filter.levelList.get(2), and a null or non-numeric tag makes parseInt throw
        // NumberFormatException.
        selectedType = filter.levelList.get(Integer.parseInt("" + v.getTag()));

    }

    /**
     * The tag index maps into filter.list, in the same order that fills specialNames.
     */
    private void selectSpecial(FiltrateHotel filter, View v) {
        selectedSpecial = filter.list.get(Integer.parseInt("" + v.getTag()));
    }

    final void onResetClick(View v) {
        // Highlights the first item of each row but resets the stored picks to empty ids, so
        // confirming right after a reset reports two empty strings.
        specialFilter.setItemSelect(0);
        levelFilter.setItemSelect(0);
        resetSelections();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // The callback fires only when a listener is set; the popup closes either way.
        if (listener != null && selectedType != null && selectedSpecial != null) {
            listener.onFilterSelected(selectedType.typeId, selectedSpecial.specialId);
        }
        dismiss();
    }

    private void loadFilterData(FiltrateHotel filter) {

        // Appends without clearing; initPopup is its only caller.
        for (int i = 0; i < filter.list.size(); i++) {
            specialNames.add(filter.list.get(i).specialName);
        }
        for (int i = 0; i < filter.levelList.size(); i++) {
            levelNames.add(filter.levelList.get(i).typeName);
        }
    }

    public void show(View anchor, FiltrateHotel filter) {
        // The context comes from the anchor and is needed when the layout is inflated.
        anchorView = anchor;
        context = anchorView.getContext();
        if (popupWindow == null) {
            initPopup(filter);
        }
        // Calling show while the popup is visible closes it.
        if (popupWindow.isShowing()) {
            dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
            // The content starts 1000 px above its place and slides down over 300 ms.
            ObjectAnimator
                    .ofFloat(contentLayout, "translationY", -1000f, 0f)
                    .setDuration(300)
                    .start();
        }
    }

    public void dismiss() {
        // Does nothing when the window is hidden; it reads popupWindow, so it must not run after
        // release.
        if (popupWindow.isShowing()) {
            ObjectAnimator
                    .ofFloat(contentLayout, "translationY", 0f, -1000f)
                    .setDuration(300)
                    .start();
            // Message 1 reaches dismissHandler after 300 ms, the animation length, and only then
            // is the window dismissed.
            dismissHandler.sendEmptyMessageDelayed(1, 300);
        }
    }

    public void release() {
        // Hides the window at once without animation, drops any pending delayed dismissal, then
        // nulls the shared fields so getInstance and show rebuild from scratch.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (dismissHandler != null) {
            dismissHandler.removeMessages(1);
        }
        popupWindow = null;
        dismissHandler = null;
        instance = null;
    }

    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(String typeId, String specialId);
    }
}
