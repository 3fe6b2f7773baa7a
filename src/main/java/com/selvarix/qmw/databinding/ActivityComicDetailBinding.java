/*
 * Exposes the detail layout's three id'd views, the favorite button, the cover image and the
 * update text, as public final fields set once by the subclass constructor.
 */
package com.selvarix.qmw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_comic_detail. It holds one final reference per view that has an id.
 */
public abstract class ActivityComicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFavorite;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvUpdate;

  /**
   * The parameters arrive in the order the subclass takes them from its bindings array, slots 1 to
   * 3.
   */
  protected ActivityComicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnFavorite, ImageView ivCover, TextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavorite = btnFavorite;
    this.ivCover = ivCover;
    this.tvUpdate = tvUpdate;
  }
}
