/*
 * Shows a full-screen drop-down popup with one FilterView row of type names and reports the
 * confirmed position to a listener. One shared instance comes from getInstance. The first show
 * inflates the layout from the given names, and later calls open or close the popup. The selected
 * index lives in the instance, so it carries over between openings. Closing slides the content up
 * over 300 ms, and a delayed Handler message dismisses the window afterwards.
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
import com.pelrirex.ihaicang.ui.widget.FilterView;

import java.util.List;

public class LibraryFilterPopup {

    private static LibraryFilterPopup instance = null;
    /**
     * Static and built once; names passed to later show calls are ignored until release nulls it.
     */
    private static PopupWindow popupWindow = null;
    private View contentLayout;
    /**
     * Position reported on confirm; it starts at 0 and changes only on a tap or a reset.
     */
    private int selectedIndex = 0;
    private Context context;
    private View popupRoot;
    // Dismisses the popup once the slide-out animation has finished
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Dismisses whichever window the static field holds when the delayed message arrives.
            popupWindow.dismiss();
        }
    };
    private OnTypeSelectedListener listener;

    /**
     * The Handler field initializer binds to the calling thread's Looper, so the first call needs
     * a thread that has one.
     */
    public static LibraryFilterPopup getInstance() {
        if (instance == null) {
            synchronized (LibraryFilterPopup.class) {
                if (instance == null) {
                    instance = new LibraryFilterPopup();
                }
            }

        }
        return instance;
    }

    private void initPopup(List<String> names) {
        popupRoot = LayoutInflater.from(context).inflate(R.layout.ppw_library_filter, null);

        contentLayout = popupRoot.findViewById(R.id.llContent);

        final FilterView typeFilter = (FilterView) popupRoot.findViewById(R.id.fvType);
        typeFilter.setData(names);
        // Restores the stored index, which is 0 the first time.
        typeFilter.setItemSelect(selectedIndex);
        typeFilter.setOnItemClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                onItemClick(v);
            }
        });
        popupRoot.findViewById(R.id.ppw_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick(v);
            }
        });

        popupRoot.findViewById(R.id.tvFilterReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetClick(typeFilter, v);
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

    final void onItemClick(View v) {
        // The tapped item's tag is parsed as a decimal position, so tag 3 sets selectedIndex to 3;
        // a null or non-numeric tag makes parseInt throw NumberFormatException.
        selectedIndex = Integer.parseInt("" + v.getTag());

    }

    final void onCancelClick(View v) {
        dismiss();
    }

    private void onResetClick(FilterView typeFilter, View v) {
        typeFilter.setItemSelect(0);
        selectedIndex = 0;
    }

    private void onConfirmClick(View v) {
        // There is no null check here, so setListener must be called before the user can confirm.
        listener.onTypeSelected(selectedIndex);
        dismiss();
    }

    public void show(View anchor, List<String> names) {
        context = anchor.getContext();
        if (popupWindow == null) {
            initPopup(names);
        }
        // Calling show while the popup is visible closes it.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
            ObjectAnimator
                    .ofFloat(contentLayout, "translationY", -1000f, 0f)
                    .setDuration(300)
                    .start();
        } else {
            dismiss();
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            ObjectAnimator
                    .ofFloat(contentLayout, "translationY", 0f, -1000f)
                    .setDuration(300)
                    .start();
            // Message 1, delivered after 300 ms to match the animation, performs the real
            // dismissal.
            dismissHandler.sendEmptyMessageDelayed(1, 300);
        }
    }

    public void release() {
        // Hides the window at once, cancels the pending dismissal and clears the shared fields so
        // the next getInstance and show start fresh.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        dismissHandler.removeMessages(1);
        dismissHandler = null;
        popupWindow = null;

        instance = null;
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int pos);
    }
}
