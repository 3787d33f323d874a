/*
 * Grid picker over the device's image paths: images holds every path the query found, selected
 * holds the chosen ones, and each cell's check mark is drawn from selected. Images load once read
 * permission is granted, either already in initViews or later in onRequestPermissionsResult. Each
 * tap toggles one path and refreshes the count on the done button; cancel finishes without setting
 * a result.
 */
package com.pelrirex.ihaicang.ui.module.interact.img_chooser;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "max_select_count" of the device's images (MediaStore), newest first, starting from
 * "default_list"; "完成" returns the file paths in "select_result".
 */
public class MultiImageSelectorActivity extends BaseActivity {
    /**
     * API 33 and above read images under READ_MEDIA_IMAGES; earlier releases need
     * READ_EXTERNAL_STORAGE.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";

    private View rootView;
    private TextView doneButton;
    private final List<String> images = new ArrayList<>();
    private ArrayList<String> selected;
    private int maxCount;
    private ImageAdapter adapter;

    @Override
    public void initData() {
        // A caller that sends no limit gets 9.
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        ArrayList<String> defaults = getIntent().getStringArrayListExtra("default_list");
        // Copies the defaults so toggles never change the caller's list; defaults beyond maxCount
        // are kept, and adding stays blocked until enough are removed.
        selected = defaults == null ? new ArrayList<>() : new ArrayList<>(defaults);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.activity_image_selector, null);
        doneButton = (TextView) rootView.findViewById(R.id.tvDone);
        return rootView;
    }

    @Override
    public void initViews() {
        adapter = new ImageAdapter();
        ((GridView) rootView.findViewById(R.id.gvImages)).setAdapter(adapter);
        updateDone();
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // Request code 1 is not checked when the answer comes back.
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void initListeners() {
        rootView.findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        doneButton.setOnClickListener(v -> {
            // selected holds default paths first, then taps in order, including defaults the query
            // never listed.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
            finish();
        });
        ((GridView) rootView.findViewById(R.id.gvImages)).setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One permission was asked, so only the first result counts; a denial leaves the grid
        // empty with no message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor adds nothing, but the grid is still refreshed.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Tapping a chosen path removes it; a new one is added only while fewer than maxCount are
     * chosen. With max 9 and 9 chosen, a new tap only shows the toast, while tapping a chosen one
     * frees a slot.
     */
    private void toggle(String image) {
        if (selected.contains(image)) {
            selected.remove(image);
        } else if (selected.size() < maxCount) {
            selected.add(image);
        } else {
            ToastUtil.showToast(getString(R.string.image_select_max, maxCount));
        }
        updateDone();
        // The whole grid redraws so the tapped cell's check follows selected.
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneButton.setText(getString(R.string.image_select_done, selected.size(), maxCount));
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Inflates only when no recycled view is given.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selector, parent, false);
            }
            String image = images.get(position);
            // Picasso cancels any earlier load on a reused ImageView, so a recycled cell does not
            // end up with the old picture.
            Picasso.with(parent.getContext()).load(new File(image)).fit().centerCrop()
                    .placeholder(R.drawable.bg_default_184_184).into((ImageView) view.findViewById(R.id.ivImage));
            // Set on every bind so a recycled cell drops the check of the image it showed before.
            view.findViewById(R.id.vCheck).setSelected(selected.contains(image));
            return view;
        }
    }
}
