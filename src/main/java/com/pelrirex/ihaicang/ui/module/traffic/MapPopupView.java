/*
 * Builds the info window for a bicycle station on the map. createView inflates the layout and
 * caches the address, dock-count and go-icon views; bind then fills those views with ready-made
 * strings. A click on the go icon travels through MapPopupGoClickListener and onGoClicked to the
 * MapPopupListener set by the caller. The order is createView, then bind, because bind writes to
 * the views that only createView assigns.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;

public class MapPopupView {

    private Context context;
    private TextView tvAddress;
    private TextView tvTotalCarNum;
    private TextView tvCanParking;
    private TextView tvCanBorrow;
    private MapPopupListener listener;
    private ImageView ivGo;

    public MapPopupView(Context context) {
        this.context = context;
    }

    /**
     * Inflates with a null parent, so the caller must add the returned view to its own container,
     * such as a map info window.
     */
    public View createView() {
        View popViewContent = LayoutInflater.from(context).inflate(R.layout.map_pop, null);
        // 站点位置
        tvAddress = (TextView) popViewContent.findViewById(R.id.tvAddress);
        // 总车位
        tvTotalCarNum = (TextView) popViewContent.findViewById(R.id.tvTotalCarNum);
        // 可停车位
        tvCanParking = (TextView) popViewContent.findViewById(R.id.tvCanParking);
        // 可借车位
        tvCanBorrow = (TextView) popViewContent.findViewById(R.id.tvCanBorrow);
        ivGo = (ImageView) popViewContent.findViewById(R.id.ivGo);
        return popViewContent;
    }

    public void bind(String address, String totalDocks, String emptyDocks, String availableBikes) {
        // The address is wrapped in bold tags and parsed as HTML, so any markup characters inside
        // it are interpreted rather than shown literally.
        tvAddress.setText(Html.fromHtml("<b>" + address + "</b>"));
        tvTotalCarNum.setText(totalDocks);
        tvCanParking.setText(emptyDocks);
        tvCanBorrow.setText(availableBikes);
        // A fresh click listener is attached on each bind; it replaces the previous one instead of
        // adding to it.
        ivGo.setOnClickListener(MapPopupGoClickListener.create(this));
    }

    void onGoClicked(View view) {
        // The listener is read at click time, so setListener must have been called before the go
        // icon can be tapped, and it can be swapped between binds.
        listener.onGoClick();
    }

    public void setListener(MapPopupListener listener) {
        this.listener = listener;
    }

    public interface MapPopupListener {
        void onGoClick();
    }
}
