/*
 * Shows the photos picked for a new post in a grid of up to nine cells, followed by an add-photo
 * tile while fewer than nine photos are shown. setPhotos rebuilds the bitmap list from file paths,
 * each decoded through BitmapSampler with a 154 by 154 request, then hides unused rows and binds
 * each cell. Tapping the add tile calls onAddPhotoClick and tapping a cell's delete button calls
 * onDeletePhotoClick with that cell's index, both on the listener set by setAddListener.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.util.BitmapSampler;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PostView extends AutoLinearLayout {

  private ImageView[] photoViews;
  private View[] deleteButtons;

  private LinearLayout row1;
  private LinearLayout row2;
  private LinearLayout row3;

  private Context context;

  private List<Bitmap> photos;
  /**
   * Decoded once and reused, because cells recognise the add tile by identity with this bitmap,
   * not by its pixels.
   */
  private Bitmap addPhotoBitmap;

  private PostListener listener;

  public PostView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    setOrientation(VERTICAL);
    initViews();
  }

  private void initViews() {
    View view = LayoutInflater.from(context).inflate(R.layout.post_imageview, null);
    addView(view);

    photoViews = new ImageView[] { (ImageView) view.findViewById(R.id.ivPost1),
        (ImageView) view.findViewById(R.id.ivPost2), (ImageView) view.findViewById(R.id.ivPost3),
        (ImageView) view.findViewById(R.id.ivPost4), (ImageView) view.findViewById(R.id.ivPost5),
        (ImageView) view.findViewById(R.id.ivPost6), (ImageView) view.findViewById(R.id.ivPost7),
        (ImageView) view.findViewById(R.id.ivPost8), (ImageView) view.findViewById(R.id.ivPost9)
    };
    deleteButtons =
        new View[] { view.findViewById(R.id.delete1), view.findViewById(R.id.delete2),
            view.findViewById(R.id.delete3), view.findViewById(R.id.delete4),
            view.findViewById(R.id.delete5), view.findViewById(R.id.delete6),
            view.findViewById(R.id.delete7), view.findViewById(R.id.delete8),
            view.findViewById(R.id.delete9)

        };
    row1 = (LinearLayout) view.findViewById(R.id.llRow1);
    row2 = (LinearLayout) view.findViewById(R.id.llRow2);
    row3 = (LinearLayout) view.findViewById(R.id.llRow3);

    // Starts with just the add tile, so before setPhotos the list holds one entry.
    photos = new ArrayList<>();
    addPhotoBitmap = BitmapFactory.decodeResource(context.getResources(),
        R.drawable.ic_add_photos);
    photos.add(addPhotoBitmap);
  }

  public void setPhotos(ArrayList<String> list) {
    // Removing the list from itself empties it, so each call starts with no photos.
    photos.removeAll(photos);

    if (list != null && list.size() > 0) {
      for (String path : list) {
        photos.add(BitmapSampler.decodeSampledBitmap(path, 154, 154));
      }
    }

    // With fewer than nine photos the add tile takes the next cell; nine paths leave no add tile.
    if (photos.size() < 9) {
      photos.add(addPhotoBitmap);
    }

    row1.setVisibility(View.VISIBLE);
    row2.setVisibility(View.VISIBLE);
    row3.setVisibility(View.VISIBLE);

    // Rows follow the total count including the add tile: 1 to 4 entries show one row, 5 to 8 show
    // two, and 9 show all three.
    if (photos.size() < 5) {
      row2.setVisibility(View.GONE);
      row3.setVisibility(View.GONE);
    }

    if (photos.size() > 4 && photos.size() < 9) {
      row3.setVisibility(View.GONE);
    }

    for (int i = 0; i < photoViews.length; i++) {
      // Cells past the last entry are made invisible rather than gone, so they keep their space in
      // the row.
      if (i > photos.size() - 1) {
        photoViews[i].setVisibility(View.INVISIBLE);
        deleteButtons[i].setVisibility(View.INVISIBLE);
        continue;
      }

      // Cleared first so a cell that held the add tile in an earlier call no longer calls
      // onAddPhotoClick once it shows a photo.
      photoViews[i].setOnClickListener(null);

      deleteButtons[i].setOnClickListener(PostDeleteClickListener.create(this,i));


      photoViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);

      if (photos.get(i) == addPhotoBitmap) {
        photoViews[i].setOnClickListener(PostAddPhotoClickListener.create(this));
        // The add tile is stretched with FIT_XY while photos are center-cropped.
        photoViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
      }
      photoViews[i].setImageBitmap(photos.get(i));
      photoViews[i].setVisibility(View.VISIBLE);
      deleteButtons[i].setVisibility(View.VISIBLE);

      // The add tile is always the last entry when present, and it gets no delete button.
      if (i == photos.size() - 1 && photos.contains(addPhotoBitmap)) {
        deleteButtons[i].setVisibility(View.INVISIBLE);
      }
    }
  }
  final void onDeletePhotoClick(int position,View v) {
    listener.onDeletePhotoClick(position);
  }
  void onAddPhotoClick(View v) {
    if (listener != null) {
      listener.onAddPhotoClick();
    }
  }

  public void setAddListener(PostListener listener) {
    this.listener = listener;
  }

  public interface PostListener {
    void onAddPhotoClick();

    void onDeletePhotoClick(int position);
  }
}
