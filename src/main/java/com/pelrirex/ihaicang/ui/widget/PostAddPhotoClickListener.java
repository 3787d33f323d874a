/*
 * Forwards every click on its view to the owning PostView's onAddPhotoClick, passing the clicked
 * view along.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.view.View;

final class PostAddPhotoClickListener implements View.OnClickListener {
  private final PostView owner;

  private PostAddPhotoClickListener(PostView owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(PostView owner) {
    return new PostAddPhotoClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    this.owner.onAddPhotoClick(view);
  }
}
