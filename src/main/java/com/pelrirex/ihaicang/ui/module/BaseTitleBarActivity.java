/*
 * Activity base that puts a subclass body view under an optional toolbar title bar.
 * createContentView is final: without a title bar it returns the body alone; with one it inflates
 * activity_title_bar, installs its Toolbar as the support action bar, appends the body, and fills
 * the toolbar with a TitleBar whose left and right clicks lead to closeScreen and
 * onTitleRightClick. Subclasses supply the body in createBodyView, look up its children in
 * findView, and set titles and listeners in onTitleBarCreated. findViewById is redirected to the
 * body, so lookups see only the subclass layout.
 */
package com.pelrirex.ihaicang.ui.module;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;

/**
 * 在一般activity上包装了一层标题栏 添加在{@link BaseActivity}的createContentView(inflater)中
 */

public abstract class BaseTitleBarActivity extends BaseActivity {
    /**
     * Read once in createContentView; changing it later does not rebuild the layout.
     */
    protected boolean hasTitleBar;// 设置是否需要标题栏


    private View bodyView;
    private TitleBar titleBar;

    public BaseTitleBarActivity() {
        this(true);
    }

    /**
     * Passing false skips the toolbar layout, and no TitleBar is created, so the titleBar field
     * stays null.
     */
    public BaseTitleBarActivity(boolean hasTitleBar) {
        this.hasTitleBar = hasTitleBar;
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        if (!hasTitleBar) {
            bodyView = createBodyView();
            findView(bodyView);
            return bodyView;
        }
        // Inflated with no parent, so the root's XML layout params are not applied; the body is
        // appended after the toolbar as the last child.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.activity_title_bar, null);
        Toolbar toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        bodyView = createBodyView();
        contentView.addView(bodyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // findView runs once the body is attached but before the TitleBar exists, so it cannot
        // reach title bar views.
        findView(bodyView);
        titleBar = new TitleBar(this, toolbar);
        titleBar.setLeftClickListener(v -> onTitleBack(v));
        titleBar.setRightClickListener(v -> onTitleAction(v));
        // Called after the default left/right listeners are set, so a subclass can replace them
        // here.
        onTitleBarCreated(titleBar);
        return contentView;
    }

    private void onTitleBack(View view) {
        closeScreen();
    }

    private void onTitleAction(View view) {
        onTitleRightClick();
    }

    /**
     * Calls super.finish; the back arrow reaches it through onTitleBack, so subclasses can
     * override it to act before closing.
     */
    public void closeScreen() {
        super.finish();
    }

    public void onTitleRightClick() {

    }

    public abstract View createBodyView();// 主体内容区组装方法，请使用LayoutInflater.from加载自定义的布局

    public abstract void onTitleBarCreated(TitleBar titleBar);// 主要用于设置TitleBar的默认设定如设置左右事件和标题

    public abstract void findView(View contentView);// 主体内容加载完成后，该方法初始化内部视图的调用者

    /**
     * Layout inflated into the toolbar by TitleBar; an override must use the ids that bindViews
     * looks up for its views to be wired.
     */
    public int getTitleBarLayout() {
        return R.layout.titlebar_test;
    }

    @Override
    public View findViewById(int id) {
        // Searches only bodyView, so toolbar and title bar views are not found here, and it works
        // only after createContentView has assigned bodyView.
        return bodyView.findViewById(id);
    }

    /**
     * Holds the inflated title bar views and forwards their clicks to listeners that may be set at
     * any time; a null listener makes that click do nothing.
     */
    public class TitleBar {
        public ViewGroup container;
        public View indicatorView;
        public View leftView;
        public View centerView;
        public View rightView;
        public View firstRightView;
        public View secondRightView;

        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        private View.OnClickListener centerClickListener;
        private View.OnClickListener indicatorClickListener;
        private View.OnClickListener firstRightClickListener;
        private View.OnClickListener secondRightClickListener;

        /**
         * The container is the Toolbar; its existing children are replaced by the inflated title
         * bar.
         */
        public TitleBar(Context context, ViewGroup container) {
            this.container = container;
            View titleBarView = LayoutInflater.from(context).inflate(getTitleBarLayout(), null);
            setContent(titleBarView);
        }

        /**
         * Every id is optional: missing views stay null and the setters skip them. A LinearLayout
         * title_right is treated as a group of two icon slots, title_firstRight and
         * title_secondRight, and gets no click listener itself; any other right view gets the
         * single right listener.
         */
        private void bindViews(View root) {
            leftView = root.findViewById(R.id.title_left);
            centerView = root.findViewById(R.id.title_center);
            rightView = root.findViewById(R.id.title_right);
            indicatorView = root.findViewById(R.id.indicator);
            if (leftView != null) {
                leftView.setOnClickListener(v -> onLeftClick(v));
            }
            if (rightView != null && !(rightView instanceof LinearLayout)) {
                rightView.setOnClickListener(v -> onRightClick(v));
            }
            if (centerView != null) {
                centerView.setOnClickListener(v -> onCenterClick(v));
            }
            if (indicatorView != null) {
                indicatorView.setOnClickListener(v -> onIndicatorClick(v));
            }
            if (rightView != null && rightView instanceof LinearLayout) {
                firstRightView = rightView.findViewById(R.id.title_firstRight);
                secondRightView = rightView.findViewById(R.id.title_secondRight);

                if (firstRightView != null) {
                    firstRightView.setOnClickListener(v -> onFirstRightClick(v));

                }
                if (secondRightView != null) {
                    secondRightView.setOnClickListener(v -> onSecondRightClick(v));
                }

            }
        }

        /**
         * Each dispatcher reads its listener field at click time, so listeners set after bindViews
         * still take effect.
         */
        final void onLeftClick(View view) {
            if (leftClickListener != null) {
                leftClickListener.onClick(view);
            }
        }

        final void onRightClick(View view) {
            if (rightClickListener != null) {
                rightClickListener.onClick(view);
            }
        }

        final void onCenterClick(View view) {
            if (centerClickListener != null) {
                centerClickListener.onClick(view);
            }
        }

        final void onIndicatorClick(View view) {
            if (indicatorClickListener != null) {
                indicatorClickListener.onClick(view);
            }
        }

        private void onFirstRightClick(View view) {
            if (firstRightClickListener != null) {
                firstRightClickListener.onClick(view);
            }
        }

        private void onSecondRightClick(View view) {
            if (secondRightClickListener != null) {
                secondRightClickListener.onClick(view);
            }
        }

        public void setTitle(String title) {
            // Null, empty or whitespace-only titles are ignored and the current text stays; for
            // example "  " trims to "" and changes nothing.
            if (title != null && !title.trim().equals("")) {
                if (centerView != null) {
                    if (centerView instanceof TextView) {
                        ((TextView) centerView).setText(title);
                    }
                }
            }
        }

        /**
         * The resource overload has no blank check; any id is handed to setText.
         */
        public void setTitle(int titleRes) {
            if (centerView != null) {
                if (centerView instanceof TextView) {
                    ((TextView) centerView).setText(titleRes);
                }
            }
        }

        public void setRightTitle(int rightTitleRes) {
            if (rightView != null) {
                if (rightView instanceof TextView) {
                    ((TextView) rightView).setText(rightTitleRes);
                }
            }
        }


        public void setRightTitle(String rightTitle) {
            if (rightTitle != null && !rightTitle.trim().equals("")) {
                if (rightView != null) {
                    if (rightView instanceof TextView) {
                        ((TextView) rightView).setText(rightTitle);
                    }
                }
            }
        }

        public void setRightVisible(boolean visible) {
            if (rightView != null) {
                // Hiding uses INVISIBLE, so the right view keeps its space in the layout.
                rightView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public void setFirstRightIcon(int iconId) {
            // The icon shows only when iconId is non-zero, the right view is a LinearLayout and
            // the slot is an ImageView; iconId 0 makes the slot INVISIBLE but keeps its space.
            if (iconId != 0 && rightView != null && rightView instanceof LinearLayout
                    && firstRightView != null && firstRightView instanceof ImageView) {
                firstRightView.setVisibility(View.VISIBLE);
                ((ImageView) firstRightView).setImageResource(iconId);
            } else if (firstRightView != null) {
                firstRightView.setVisibility(View.INVISIBLE);
            }
        }

        public void setSecondRightIcon(int iconId) {
            if (iconId != 0 && rightView != null && rightView instanceof LinearLayout
                    && secondRightView != null && secondRightView instanceof ImageView) {
                secondRightView.setVisibility(View.VISIBLE);
                ((ImageView) secondRightView).setImageResource(iconId);
            } else if (secondRightView != null) {
                secondRightView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Can be called again to swap the title bar layout: old views are removed, the view fields
         * are rebound, and listeners stored earlier apply to the new views.
         */
        public void setContent(View content) {
            container.removeAllViews();
            container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bindViews(content);// 绑定标题栏内部视图
        }

        public void setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
        }

        public void setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
        }

        public void setFirstRightClickListener(View.OnClickListener firstRightClickListener) {
            this.firstRightClickListener = firstRightClickListener;
        }

        public void setSecondRightClickListener(View.OnClickListener secondRightClickListener) {
            this.secondRightClickListener = secondRightClickListener;
        }

    }
}
