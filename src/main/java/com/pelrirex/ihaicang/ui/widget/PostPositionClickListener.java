package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

/**
 * Forwards a click to the owner's onPhotoClick with the position captured at creation.
 */
final class PostPositionClickListener implements View.OnClickListener {
  private final PostView owner;
  private final int position;

  private PostPositionClickListener(PostView owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  public static View.OnClickListener create(PostView owner, int position) {
    return new PostPositionClickListener(owner, position);
  }

  @Override
  public void onClick(View view) {
    this.owner.onPhotoClick(this.position, view);
  }
}
