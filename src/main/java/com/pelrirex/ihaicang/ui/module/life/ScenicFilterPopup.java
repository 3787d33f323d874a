/*
 * A process-wide singleton drop-down that lets the user pick one scenic level and one scenic type,
 * then reports their ids to a listener on confirm. show() builds the popup view once from the
 * FiltrateScenic lists and then toggles it: it slides the content in, or hides it if it is already
 * showing. Click listeners built in createPopup are handed this instance, and package-private
 * methods store the tapped level or type, reset, cancel or confirm. Hiding animates out and
 * dismisses after a delay through a handler. release() clears the static popup and the singleton,
 * so the next getInstance() starts fresh.
 */
package com.pelrirex.ihaicang.ui.module.life;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.FiltrateScenic;
import com.pelrirex.ihaicang.ui.widget.FilterView;

import java.util.ArrayList;
import java.util.List;

public class ScenicFilterPopup {
    /**
     * Lazily created by getInstance() and cleared by release().
     */
    private static ScenicFilterPopup instance;

  private Context context;
  private View anchorView;

  private FilterView levelFilterView;
  private FilterView typeFilterView;
  LinearLayout contentLayout;
  /**
   * Static, so it outlives a single popup instance; only release() sets it back to null, and
   * show() builds a new popup only when it is null.
   */
  private static PopupWindow popupWindow;
  /**
   * The current choices are never null: the constructor and resetSelection fill them with empty-id
   * placeholders, and setLevel/setType replace them with list entries.
   */
  private FiltrateScenic.Type selectedType;
  private FiltrateScenic.Level selectedLevel;
  /**
   * Display names are kept in the same order as FiltrateScenic's lists, so a row position doubles
   * as an index into those lists.
   */
  private List<String> levelNames = new ArrayList<>();
  private List<String> typeNames = new ArrayList<>();
  private OnFilterConfirmListener filterListener;
  /**
   * Dismisses the popup when the delayed message from hide() arrives, so the window closes only
   * after the 300 ms slide-out has run.
   */
  private Handler dismissHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      popupWindow.dismiss();
    }
  };
  private ObjectAnimator slideAnimator;


  public interface OnFilterConfirmListener {
    void onFilterConfirm(String levelId, String typeId);
  }

  /**
   * Double-checked creation under the class lock; the constructor starts with placeholder
   * selections.
   */
  public static ScenicFilterPopup getInstance() {
    if (instance == null) {
      synchronized (ScenicFilterPopup.class) {
        if (instance == null) {
          instance = new ScenicFilterPopup();
        }
      }
    }
    return instance;
  }

  private ScenicFilterPopup() {
    resetSelection();
  }

  private void resetSelection() {
    selectedLevel = new FiltrateScenic.Level();
    selectedLevel.levelId = "";
    selectedType = new FiltrateScenic.Type();
    selectedType.typeId = "";
  }

  /**
   * Builds the view and the static popupWindow; only show() calls it, and only while popupWindow
   * is null. Item 0 is preselected in both filter views, to match the placeholder selection.
   */
  private void createPopup(final FiltrateScenic filtrateScenic) {
    loadFilterData(filtrateScenic);

    View view = LayoutInflater.from(context).inflate(R.layout.ppw_scenic_filter, null);
    contentLayout = (LinearLayout) view.findViewById(R.id.llScenicContent);

    levelFilterView = (FilterView) view.findViewById(R.id.fvLevel);
    typeFilterView = (FilterView) view.findViewById(R.id.fvType);

    levelFilterView.setData(levelNames);
    typeFilterView.setData(typeNames);
    levelFilterView.setItemSelect(0);
    levelFilterView.setOnItemClickListener(ScenicLevelClickListener.of(this, filtrateScenic));

    typeFilterView.setItemSelect(0);
    typeFilterView.setOnItemClickListener(ScenicTypeClickListener.of(this, filtrateScenic));

    view.findViewById(R.id.ppw_cancel).setOnClickListener(ScenicCancelClickListener.of(this));
    view.findViewById(R.id.tvFilterReset).setOnClickListener(ScenicResetClickListener.create(this));
    view.findViewById(R.id.tvFilterOver).setOnClickListener(ScenicConfirmClickListener.of(this));

    // A full-screen window with a translucent dark backdrop.
    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
    popupWindow.setAnimationStyle(R.style.popwin_anim);
  }

    /**
     * The clicked view's tag is parsed as an integer index into levelList. A tag that is not a
     * number throws NumberFormatException, and an index outside the list throws
     * IndexOutOfBoundsException.
     */
    final void setLevel(final FiltrateScenic filtrateScenic, View v) {
    selectedLevel = filtrateScenic.levelList.get(Integer.parseInt("" + v.getTag()));
  }

    final void setType(final FiltrateScenic filtrateScenic, View v) {
    selectedType = filtrateScenic.typeList.get(Integer.parseInt("" + v.getTag()));
  }

    final void onCancelClick(View v) {
    hide();
  }

    /**
     * Puts both views back on item 0 and the selection back to the placeholders; the popup stays
     * open.
     */
    final void onResetClick(View v) {
    typeFilterView.setItemSelect(0);
    levelFilterView.setItemSelect(0);
    resetSelection();
  }

    /**
     * Reports the current ids, which are still the placeholders if nothing was picked, then hides.
     */
    final void onConfirmClick(View v) {
    if (filterListener != null) {
      filterListener.onFilterConfirm(selectedLevel.levelId, selectedType.typeId);
    }
    hide();
  }

  /**
   * Copies each name in list order, so position i in a name list matches entry i in the data list.
   */
  private void loadFilterData(FiltrateScenic filtrateScenic) {
    for (int i = 0; i < filtrateScenic.typeList.size(); i++) {
      typeNames.add(filtrateScenic.typeList.get(i).typeName);
    }

    for (int i = 0; i < filtrateScenic.levelList.size(); i++) {
      levelNames.add(filtrateScenic.levelList.get(i).levelName);
    }
  }


  /**
   * Takes the context from the anchor and reuses an already built popup, so data passed here later
   * is not applied until release() has cleared it.
   */
  public void show(View anchor, FiltrateScenic filtrateScenic) { // 显示在Header下面
    anchorView = anchor;
    context = anchorView.getContext();
    if (popupWindow == null){
      createPopup(filtrateScenic);
    }
    if (!popupWindow.isShowing()) {
      popupWindow.showAsDropDown(anchorView);
      // Slides the content from 1000 px above into place over 300 ms, the same length as the
      // slide-out in hide().
      slideAnimator = ObjectAnimator.ofFloat(contentLayout, "translationY", -1000f, 0f).setDuration(300);
      slideAnimator.start();
    } else {
      hide();
    }
  }

  /**
   * Only runs the slide-out and delayed dismiss when the popup is showing, so calling it while
   * hidden, or before show() has built it, does nothing.
   */
  public void hide() {
    if (popupWindow != null && popupWindow.isShowing()) {
      ObjectAnimator.ofFloat(contentLayout, "translationY", 0f, -1000f).setDuration(300).start();
      dismissHandler.sendEmptyMessageDelayed(1, 300);
    }
  }

  /**
   * Drops any pending dismiss, then sets the handler to null, so any later hide() on this instance
   * throws. Callers should drop this instance and call getInstance() again afterwards.
   */
  public void release() {
    dismissHandler.removeMessages(1);
    dismissHandler = null;
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    if (filterListener != null) {
      filterListener = null;
    }
    popupWindow = null;
    instance = null;
  }

  public void setFilterListener(OnFilterConfirmListener filterListener) {
    this.filterListener = filterListener;
  }
}
