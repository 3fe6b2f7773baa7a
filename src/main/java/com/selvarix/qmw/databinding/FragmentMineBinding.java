/*
 * Holds typed references to the views that the fragment_mine layout gives an id (RoundFrameLayout
 * and ComRoundLinearLayout containers, LinearLayout rows, two RecyclerViews and several
 * TextViews), plus a bindable BaseViewModel slot. Static factories either inflate the layout or
 * wrap a view already inflated from it. Overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the ones that take it, which pass
 * R.layout.fragment_mine to ViewDataBinding. setM is abstract, so a subclass decides what storing
 * a view model does, and getM reads back the field that subclass writes.
 */
package com.selvarix.qmw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.csdn.roundview.RoundFrameLayout;
import com.selvarix.qmw.ComRoundLinearLayout;
import com.selvarix.qmw.R;
import com.selvarix.qmw.base.BaseViewModel;

/**
 * The protected constructor leaves creation to a subclass, which callers reach through inflate or
 * bind.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Typed as RoundFrameLayout, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final RoundFrameLayout feedContainer;

  @NonNull
  public final ImageView ivHelpCenter;

  @NonNull
  public final ComRoundLinearLayout llFunction;

  @NonNull
  public final ComRoundLinearLayout llMyCollection;

  @NonNull
  public final ComRoundLinearLayout llRecentView;

  @NonNull
  public final LinearLayout rlAbout;

  @NonNull
  public final LinearLayout rlClean;

  @NonNull
  public final LinearLayout rlMessage;

  @NonNull
  public final LinearLayout rlPrivacy;

  @NonNull
  public final RecyclerView rvFavoriteList;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final TextView tvFavoriteEmpty;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvHistoryEmpty;

  @NonNull
  public final TextView tvManageCollection;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Null until setM is called; it is protected so the subclass's setter can assign it.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Every view field is final and set only here, so a subclass must pass the views in exactly this
   * parameter order; _localFieldCount goes to ViewDataBinding to size its tracked observable
   * fields.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundFrameLayout feedContainer, ImageView ivHelpCenter, ComRoundLinearLayout llFunction,
      ComRoundLinearLayout llMyCollection, ComRoundLinearLayout llRecentView,
      LinearLayout rlAbout, LinearLayout rlClean, LinearLayout rlMessage, LinearLayout rlPrivacy,
      RecyclerView rvFavoriteList, RecyclerView rvHistoryList, TextView tvFavoriteEmpty,
      TextView tvHelpCenter, TextView tvHistoryEmpty, TextView tvManageCollection, TextView tvTitle,
      TextView tvViewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedContainer = feedContainer;
    this.ivHelpCenter = ivHelpCenter;
    this.llFunction = llFunction;
    this.llMyCollection = llMyCollection;
    this.llRecentView = llRecentView;
    this.rlAbout = rlAbout;
    this.rlClean = rlClean;
    this.rlMessage = rlMessage;
    this.rlPrivacy = rlPrivacy;
    this.rvFavoriteList = rvFavoriteList;
    this.rvHistoryList = rvHistoryList;
    this.tvFavoriteEmpty = tvFavoriteEmpty;
    this.tvHelpCenter = tvHelpCenter;
    this.tvHistoryEmpty = tvHistoryEmpty;
    this.tvManageCollection = tvManageCollection;
    this.tvTitle = tvTitle;
    this.tvViewMore = tvViewMore;
  }

  /**
   * The subclass decides whether storing a view model also schedules a rebind.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    // Null before the first setM call or after setM(null).
    return mM;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters, and attachToRoot true also adds the
    // inflated tree to it; the default component provides the binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fragment_mine id makes the generic call return this binding type; the component may be
    // null.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes are not turned into layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast; the fragment_mine id tells it which
    // binding to build.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
