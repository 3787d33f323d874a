/*
 * Cycles the names of a list of Recent items in a TextSwitcher, one every 5000 ms, sliding in from
 * the bottom and out to the top. setData shows the current item, tags the view with its position
 * and starts a Handler loop in scrollTask, which window attach and detach pause and resume. index
 * is shared by the loop, setData and onItemClicked, which reports the shown position to a
 * SwitcherClickListener.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.Recent;

import java.util.List;

public class AutoScrollTextView extends TextSwitcher {

    private Context context;

    private Runnable scrollTask;

    private List<Recent> data;

    /**
     * Grows on every tick and is read modulo the list size wherever an item is picked.
     */
    private int index = 0;

    private Handler handler;

    private SwitcherClickListener listener;

    public AutoScrollTextView(Context context) {
        super(context);
        init(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        scrollTask = new Runnable() {
            @Override
            public void run() {
                // index advances before display, so the first tick after setData shows the next
                // item: for a list of 3 with index 2, it becomes 3 and item 0 is shown.
                index++;
                setText(data.get(index % data.size()).name);
                setTag(index % data.size());
                // Reposts itself, so the loop only ends through removeCallbacks.
                handler.postDelayed(this, 5000);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the scroll that onDetachedFromWindow stopped.
        if (handler != null) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null)
            handler.removeCallbacks(scrollTask);
    }

    public void setData(List<Recent> data) {
        // Factory and animations are set once, before the first setText, since TextSwitcher needs
        // its two child views to exist first and takes no more.
        if (getChildCount() == 0)
            initAnimations();

        this.data = data;

        setOnClickListener(AutoScrollClickListener.create(this, data));

        // The scroll of an earlier list stops here, so only one loop runs and none reads this list.
        if (handler != null)
            handler.removeCallbacks(scrollTask);
        handler = null;

        // An empty or null list stops here without a handler or tag, so scrollTask never runs and
        // a tap reports nothing.
        if (null == data || data.size() == 0) {
            setTag(null);
            return;
        }

        // Carries on from the old index: with index 5 and a new list of 2, item 1 is shown first.
        setText(data.get(index % data.size()).name);
        setTag(index % data.size());
        // A no-arg Handler binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the UI thread.
        handler = new Handler();
        handler.postDelayed(scrollTask, 5000);
    }

    /**
     * A null tag marks an empty list; the position reported is index modulo the size of the data
     * passed in, so index 7 over 3 items gives 1.
     */
    final void onItemClicked(List data, View pView) {
        if (null == pView.getTag()) {
            return;
        }

        if (null == listener) {
            return;
        }

        listener.onSwitcherClick(index % data.size());
    }

    private void initAnimations() {
        setFactory(AutoScrollViewFactory.create(this));
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_top));
    }

    /**
     * Inflated without a parent, so its layout params are set here to fill the switcher; text
     * stays on one line and is cut with an ellipsis at the end.
     */
    final View createTextView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView textView = (TextView) inflater.inflate(R.layout.news_text, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public void setOnSwitcherClickListener(SwitcherClickListener pListener) {
        this.listener = pListener;
    }

    public interface SwitcherClickListener {
        void onSwitcherClick(int pPosition);
    }
}
