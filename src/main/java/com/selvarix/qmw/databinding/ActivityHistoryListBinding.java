/*
 * Exposes the reading-history list and its empty-state text as public final fields; the subclass
 * passes them in once at construction.
 */
package com.selvarix.qmw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.activity_history_list. It holds one final reference per view that has an id.
 */
public abstract class ActivityHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final TextView tvHistoryEmpty;

  /**
   * The RecyclerView comes first, then the TextView, matching slots 1 and 2 of the subclass's
   * bindings array.
   */
  protected ActivityHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHistoryList, TextView tvHistoryEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHistoryList = rvHistoryList;
    this.tvHistoryEmpty = tvHistoryEmpty;
  }
}
