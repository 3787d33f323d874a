/*
 * Shows images two per row: each ImageLine item carries a left image and an optional right one,
 * and both halves of every row get the same square size computed from the screen width. On each
 * bind the adapter also rebuilds a flat list of all images in row order, so a tap reports one
 * index into that list, together with the list itself, to the registered ImageClickListener. Until
 * setListener supplies a listener, taps are ignored.
 */
package com.pelrirex.ihaicang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.image.ImageLoader;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.ImageInfo;
import com.pelrirex.ihaicang.model.ImageLine;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;
import com.pelrirex.listgroup.log.LogUtil;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HCImagesAdapter extends LoadMoreRecycleAdapter<ImageLine, HCImagesAdapter.ViewHolder> {

    /**
     * Side length in pixels for each image half, computed in the constructor and passed to every
     * new ViewHolder as both width and height.
     */
    private int imageSize;
    /**
     * Flat list of every row's images in order, left before right, rebuilt by buildImageList.
     */
    private List<ImageInfo> images;
    private ImageClickListener listener;


    public HCImagesAdapter(Context context) {
        super(context);
        // A new instance's field is still 0 here, so the size is computed on each construction.
        if (imageSize == 0) {
            // two columns: screen width minus three gaps, halved
            int[] window = ScreenUtils.getScreenSize(context, true);
            // 46 * 5 / 10 is integer arithmetic and evaluates to 23 before the percent-width
            // conversion.
            int edge = AutoUtils.getPercentWidthSize(46*5/10);
            // With a width of 1080 and an edge of 30, (1080 - 90) / 2 = 495; integer division
            // drops any odd pixel.
            imageSize = (window[0] - edge * 3)/2;
            LogUtil.d(HCImagesAdapter.class.getSimpleName(), "imageViewSize = " + imageSize);
        }
    }

    /**
     * Walks items in order, adding each row's left image and then its right one when present, so
     * rows [A, B] and [C, none] give [A, B, C].
     */
    public void buildImageList() {
        images = new ArrayList<>();
        for (ImageLine line : items) {
            images.add(line.leftImage);
            // Only the last row can lack its right image, so leaving it out shifts no index.
            if (line.rightImage != null) {
                images.add(line.rightImage);
            }
        }
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_image, null), imageSize, imageSize);
    }

    public void onBindItem(ViewHolder holder, int position) {
        holder.bindLine(items.get(position));
        // The flat list is rebuilt from all items on every bind, so it reflects the items as of
        // the latest bind.
        buildImageList();
        // The click lambdas capture position as it was at bind time and use it as the row number.
        holder.images[0].itemView.setOnClickListener(view -> onLeftClick(position, view));
        holder.images[1].itemView.setOnClickListener(view -> onRightClick(position, view));
    }

    void onLeftClick(int row, View view) {
        if (listener != null) {
            // The row's left image is flat index 2 * row, its right 2 * row + 1.
            listener.onImageClick(row * 2, images);
        }
    }

    void onRightClick(int row, View view) {
        if (listener != null) {
            listener.onImageClick(row * 2 + 1, images);
        }
    }


    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    public interface ImageClickListener {
        void onImageClick(int position, List<ImageInfo> images);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageItemHolder[] images;

        public ViewHolder(View itemView, int width, int height) {
            super(itemView);
            // AutoUtils resizes the inflated row before its two halves are wrapped.
            AutoUtils.autoSize(itemView);
            images = new ImageItemHolder[2];
            images[0] = new ImageItemHolder(itemView.findViewById(R.id.rlLeft), width, height);
            images[1] = new ImageItemHolder(itemView.findViewById(R.id.rlRight), width, height);
        }

        public void bindLine(ImageLine line) {
            images[0].bind(line.leftImage);
            if (line.rightImage != null) {
                // A row without a right image hides that half with INVISIBLE, so the left half
                // keeps its width and place; a recycled row is made visible again before the new
                // image is bound.
                images[1].setVisible(true);
                images[1].bind(line.rightImage);
            } else {
                images[1].setVisible(false);
            }
        }

        private static class ImageItemHolder {

            private TextView titleView;
            private ImageView imageView;
            private View itemView;
            private int width;
            private int height;

            public ImageItemHolder(View itemView, int width, int height) {
                this.itemView = itemView;
                this.titleView = (TextView) itemView.findViewById(R.id.tvTitle);
                this.imageView = (ImageView) itemView.findViewById(R.id.ivImage);
                this.width = width;
                this.height = height;
            }

            public void setVisible(boolean visible) {
                itemView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }

            public void bind(ImageInfo image) {
                titleView.setText(image.title);
                ImageLoader.loadWithPlaceholder(itemView.getContext(), imageView,
                        image.thumbnailUrl, R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
            }

        }
    }
}
