/*
 * Lists health places in a load-more RecyclerView, picking a hospital, exercise or pharmacy row
 * layout from each item's healthContentType. getItemViewType chooses the type,
 * createItemViewHolder builds the matching SuperHolder subclass, and onBindItem hands the item to
 * its bind. Rows do not navigate on their own: the holders are inner classes that call the
 * adapter's HealthActionListener, asking it to place a call or open a URL. Because they read the
 * listener field only when clicked, setListener must be called before any row is tapped, and it
 * also takes effect for rows already bound.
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
import com.pelrirex.ihaicang.model.Health;
import com.pelrirex.listgroup.adapter.LoadMoreRecycleAdapter;

public class HealthListAdapter extends LoadMoreRecycleAdapter<Health, HealthListAdapter.SuperHolder> {

    /**
     * Receiver for the call and open-URL requests from every row, read at click time rather than
     * at bind time.
     */
    private HealthActionListener listener;


    public HealthListAdapter(Context context) {
        super(context);
    }
    @Override
    public int getItemViewType(int position) {
        // Load-more rows keep the base type and are returned before items is indexed.
        int viewType = super.getItemViewType(position);
        if (isLoadMoreType(viewType)) {
            return viewType;
        }
        Health health = items.get(position);
        // Types 1 to 3 map straight to view types; any other value takes the base type, which
        // createItemViewHolder draws as a pharmacy row.
        if (health.healthContentType == 2) {
            return 2;
        } else if (health.healthContentType == 1) {
            return 1;
        }else if (health.healthContentType == 3) {
            return 3;
        }
        return super.getItemViewType(position);
    }
    @Override
    public SuperHolder createItemViewHolder(ViewGroup parent, int viewType) {
        SuperHolder holder;
        // View type 2 has no branch of its own here, so those items fall into the else and get the
        // pharmacy layout, as does the base type.
        if (viewType == 1) {
            holder =  new HospitalItemView(LayoutInflater.from(context).inflate(R.layout.listitem_health_hospital,null));
        } else if (viewType == 3) {
            holder =  new ExerciseItemView(LayoutInflater.from(context).inflate(R.layout.listitem_health_exercise,null));
        }
        else {
            holder =  new PharmacyItemView(LayoutInflater.from(context).inflate(R.layout.listitem_health_pharmacy,null));
        }
        return holder;
    }
    @Override
    public void onBindItem(SuperHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * Base holder so one adapter can hold all three row kinds; its bind is a no-op that the
     * subclasses build on.
     */
    public static class SuperHolder extends RecyclerView.ViewHolder {

        public SuperHolder(View itemView) {
            super(itemView);
        }
        public void bind(Health health){};
    }

    /**
     * Hospital row: image, name, type and phone text, a call icon that asks the listener to dial
     * health.phone, and a tap on the row that asks it to open health.msgUrl.
     */
    public class HospitalItemView extends SuperHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView typeView;
        private TextView phoneView;
        private ImageView callIcon;

        public HospitalItemView(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.ivHospital);
            this.nameView = (TextView) itemView.findViewById(R.id.tvHospitalName);
            this.typeView = (TextView) itemView.findViewById(R.id.tvHospitalType);
            this.phoneView = (TextView) itemView.findViewById(R.id.tvHospitalPhone);
            this.callIcon = (ImageView) itemView.findViewById(R.id.ivCall);
        }

        @Override
        public void bind(Health health) {
            super.bind(health);
            ImageLoader.loadWithPlaceholder(itemView.getContext(), imageView,
                    health.imgUrl, R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
            nameView.setText(health.name);
            typeView.setText(health.typeName);
            phoneView.setText(health.phone);
            // Both listeners are replaced on each bind and capture this item, so a recycled row
            // acts on the item it now shows.
            callIcon.setOnClickListener(view -> onCallClick(health, view));
            itemView.setOnClickListener(view -> onItemClick(health, view));
        }

        final void onCallClick(Health health, View view) {
            listener.onCall(health.phone);
        }

        final void onItemClick(Health health, View view) {
            listener.onOpenUrl(health.msgUrl);

        }
    }

    /**
     * Pharmacy row: image, name and address; only the phone icon reacts to taps, sending
     * health.phone to onCall.
     */
    public class PharmacyItemView extends SuperHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView addressView;
        private ImageView phoneIcon;

        public PharmacyItemView(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.ivPharmacy);
            this.nameView = (TextView) itemView.findViewById(R.id.tvPharmacyName);
            this.addressView = (TextView) itemView.findViewById(R.id.tvPharmacyAddress);
            this.phoneIcon = (ImageView) itemView.findViewById(R.id.ivPhone);
        }

        @Override
        public void bind(Health health) {
            super.bind(health);
            ImageLoader.loadWithPlaceholder(itemView.getContext(), imageView,
                    health.imgUrl, R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
            nameView.setText(health.name);
            addressView.setText(health.address);
            phoneIcon.setOnClickListener(view -> onPhoneClick(health, view));
        }

        final void onPhoneClick(Health health, View view) {
            listener.onCall(health.phone);
        }
    }

    /**
     * Exercise row: image, name, type and address; a tap on the whole row asks the listener to
     * open health.msgUrl, and no phone action is offered.
     */
    public class ExerciseItemView extends SuperHolder {
        private ImageView imageView;
        private TextView nameView;
        private TextView typeView;
        private TextView addressView;
        public ExerciseItemView(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.ivExercise);
            this.nameView = (TextView) itemView.findViewById(R.id.tvExerciseName);
            this.typeView = (TextView) itemView.findViewById(R.id.tvExerciseType);
            this.addressView = (TextView) itemView.findViewById(R.id.tvExerciseAddress);
        }

        @Override
        public void bind(Health health) {
            super.bind(health);
            ImageLoader.loadWithPlaceholder(itemView.getContext(), imageView,
                    health.imgUrl, R.drawable.bg_default_325_232, R.drawable.bg_default_325_232);
            nameView.setText(health.name);
            addressView.setText(health.address);
            typeView.setText(health.typeName);
            itemView.setOnClickListener(view -> onItemClick(health, view));
        }

        final void onItemClick(Health health, View view) {
            listener.onOpenUrl(health.msgUrl);
        }
    }

    /**
     * onCall gets the item's phone string and onOpenUrl its msgUrl, both passed on without change.
     */
    public interface HealthActionListener {
        void onCall(String phone);
        void onOpenUrl(String url);
    }

    public void setListener(HealthActionListener listener) {
        this.listener = listener;
    }
}
