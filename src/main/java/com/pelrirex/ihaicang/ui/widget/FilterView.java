/*
 * Lays out a list of strings as tappable cells in rows of four, each row inflated from
 * item_filter_line with four column containers and stacked vertically in this layout. Each cell's
 * TextView is tagged with its position and kept in textViews. A tap notifies the
 * OnFilterClickListener and then leaves only the tapped view selected, while setItemSelect(int)
 * selects by position.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout {

    private Context context;

    private OnFilterClickListener clickListener;

    //line
    private List<View> lines;
    private View lineView;
    private LinearLayout column1, column2, column3, column4;
    private List<View> currentRow;

    private List<TextView> textViews;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FilterView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The context used for inflating is the last argument, not the one passed to the superclass.
     */
    public FilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, Context pContext) {
        super(context, attrs, defStyleAttr);
        this.context = pContext;
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr, Context pContext) {
        super(context, attrs, defStyleAttr);
        this.context = pContext;
    }

    public void setData(List<String> data) {
        //初始化
        lines = new ArrayList<>();
        currentRow = new ArrayList<>();
        textViews = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_filter, null);
            // Inflated without a parent, so the params are given here.
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            TextView textView = (TextView) view.findViewById(R.id.tvItem);
            textView.setTag(i);
            textView.setText(data.get(i));
            textView.setOnClickListener(FilterClickListener.create(this, view));

            // A full row is flushed before item i is added: with 6 items, i = 4 places items 0 to
            // 3 in the first row, and items 4 and 5 are placed after the loop.
            if (i % 4 == 0 && i != 0) {
                //满4个一行，且非第一个view
                initLine();
                LinearLayout[] columns = new LinearLayout[]{column1, column2, column3, column4};

                // currentRow never holds more than four views, so j stays within the four columns.
                for (int j = 0; j < currentRow.size(); j++) {
                    columns[j].addView(currentRow.get(j));
                }

                lines.add(lineView);
                currentRow = new ArrayList<>();
            }

            currentRow.add(view);
            textViews.add(textView);

        }

        // The last row is always built, even when empty: an empty list still adds one line with
        // four empty columns.
        initLine();
        LinearLayout[] columns = new LinearLayout[]{column1, column2, column3, column4};

        for (int k = 0; k < currentRow.size(); k++) {
            columns[k].addView(currentRow.get(k));
        }

        lines.add(lineView);

        for (int m = 0; m < lines.size(); m++) {
            setOrientation(VERTICAL);

            addView(lines.get(m));
        }
    }

    /**
     * The listener hears of pView before pSelectView becomes the only selected view.
     */
    final void onItemClick(View pView, View pSelectView) {
        if (null != clickListener) {
            clickListener.onFilterClick(pView);
        }

        setItemSelect(pSelectView);
    }

    private void initLine() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_filter_line, null);
        // Each call makes a fresh line and points lineView and the column fields at it, so the
        // fill loop writes into the newest row.
        this.lineView = view;

        this.column1 = (LinearLayout) view.findViewById(R.id.llItem1);
        this.column2 = (LinearLayout) view.findViewById(R.id.llItem2);
        this.column3 = (LinearLayout) view.findViewById(R.id.llItem3);
        this.column4 = (LinearLayout) view.findViewById(R.id.llItem4);
    }

    /**
     * pPosition must lie within the list from the last setData, and setData must have run, or the
     * lookup throws.
     */
    public void setItemSelect(int pPosition) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setSelected(false);
        }

        TextView t = textViews.get(pPosition);
        t.setSelected(true);
    }

    private void setItemSelect(View pView) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setSelected(false);
        }

        pView.setSelected(true);
    }

    public void setOnItemClickListener(OnFilterClickListener pListener) {
        this.clickListener = pListener;
    }

    public interface OnFilterClickListener {
        public void onFilterClick(View pView);
    }
}
