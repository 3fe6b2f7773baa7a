/*
 * Exposes the favorites list and its empty-state text as public final fields, each set once from
 * the constructor arguments.
 */
package com.selvarix.qmw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.activity_favorite_list. It holds one final reference per view that has an id.
 */
public abstract class ActivityFavoriteListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFavoriteList;

  @NonNull
  public final TextView tvFavoriteEmpty;

  /**
   * The subclass passes the RecyclerView first and the TextView second.
   */
  protected ActivityFavoriteListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFavoriteList, TextView tvFavoriteEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFavoriteList = rvFavoriteList;
    this.tvFavoriteEmpty = tvFavoriteEmpty;
  }
}
