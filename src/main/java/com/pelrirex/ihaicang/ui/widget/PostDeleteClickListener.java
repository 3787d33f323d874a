package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

/**
 * Forwards a click to the owner's onDeletePhotoClick with the position captured at creation.
 */
final class PostDeleteClickListener implements View.OnClickListener {
  private final PostView owner;
  private final int position;

  private PostDeleteClickListener(PostView owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  public static View.OnClickListener create(PostView owner, int position) {
    return new PostDeleteClickListener(owner, position);
  }

  @Override
  public void onClick(View view) {
    // The position is fixed at creation. After an earlier photo is deleted, this listener still
    // reports its old position.
    this.owner.onDeletePhotoClick(this.position, view);
  }
}
