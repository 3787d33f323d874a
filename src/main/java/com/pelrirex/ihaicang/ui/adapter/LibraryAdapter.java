/*
 * Shows Library items in rows from listitem_library with name, image, type and address. A row tap
 * hands the item's msgUrl to a LibraryListener instead of opening anything here. The overrides
 * forward to createHolder and bindHolder, and ViewHolder is an inner class so its click handler
 * can read the adapter's listener field.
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
import com.pelrirex.ihaicang.model.Library;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

public class LibraryAdapter extends LoadMoreRecycleAdapter {
    /**
     * This field is read at click time, so calling setListener after rows are bound still takes
     * effect.
     */
    private LibraryListener listener;


    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns this inner ViewHolder. Each entry in
        // items must be a Library.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public LibraryAdapter(Context context) {
        super(context);
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // With a null root, the row is returned unattached and the RecyclerView attaches it later.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_library, null));
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bind((Library) items.get(position));
    }

    public void setListener(LibraryListener listener) {
        this.listener = listener;
    }

    /**
     * item 行为监听
     */
    public interface LibraryListener {
        void onLibraryClick(String webPage);
    }

    /**
     * This class is non-static, so each holder keeps a reference to its adapter and uses that
     * adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView type;
        private TextView address;

        public ViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.ivLibrary);
            name = (TextView) itemView.findViewById(R.id.tvName);
            type = (TextView) itemView.findViewById(R.id.tvType);
            address = (TextView) itemView.findViewById(R.id.tvAddress);
        }

        public void bind(Library item) {
            name.setText(item.name);
            ImageLoader.loadWithPlaceholder(itemView.getContext(), image, item.imgUrl, R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);

            type.setText(item.typeName);
            address.setText(item.address);
            // The click handler is replaced on every bind, so a recycled row reports the library
            // it was bound to last.
            itemView.setOnClickListener(v -> openMessage(item, v));
        }

        final void openMessage(Library item, View v) {
            String url = item.msgUrl;
            // With no listener set, the tap is ignored. msgUrl is passed as it is, including null.
            if(listener != null)
                listener.onLibraryClick(url);
        }
    }
}
