/*
 * Holds typed references to the views that the fragment_homepage layout gives an id (a ViewPager2,
 * indicator views, two RecyclerViews and several TextViews), plus a bindable BaseViewModel slot.
 * Static factories inflate the layout or wrap a view already inflated from it. The overloads
 * without a component fetch DataBindingUtil's default one and delegate to those that take it,
 * which hand R.layout.fragment_homepage to ViewDataBinding. setM is left abstract for a subclass,
 * and getM returns what that subclass stored.
 */
package com.selvarix.qmw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selvarix.qmw.R;
import com.selvarix.qmw.base.BaseViewModel;

public abstract class FragmentHomepageBinding extends ViewDataBinding {
  /**
   * The indicators are plain Views, so only View methods can be used on them without a cast.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator3;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final RecyclerView rvLatestUpdateList;

  @NonNull
  public final RecyclerView rvRemBookList;

  @NonNull
  public final TextView tvLatestUpdateTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMore1;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Null until setM is called; the subclass's setM writes it.
   */
  @Bindable
  protected BaseViewModel mM;

  /**
   * Stores each view argument in the field of the same name; _localFieldCount is passed to
   * ViewDataBinding, which uses it to size the set of observable fields it tracks.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicator1, View indicator2, View indicator3, LinearLayout llIndicator,
      RecyclerView rvLatestUpdateList, RecyclerView rvRemBookList, TextView tvLatestUpdateTitle,
      TextView tvMore, TextView tvMore1, ViewPager2 vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.llIndicator = llIndicator;
    this.rvLatestUpdateList = rvLatestUpdateList;
    this.rvRemBookList = rvRemBookList;
    this.tvLatestUpdateTitle = tvLatestUpdateTitle;
    this.tvMore = tvMore;
    this.tvMore1 = tvMore1;
    this.vpBanner = vpBanner;
  }

  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    // Null before the first setM call or after setM(null).
    return mM;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters, and with attachToRoot true it also
    // becomes the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fragment_homepage id makes the generic call produce this binding type.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, null, false, component);
  }

  public static FragmentHomepageBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast.
    return (FragmentHomepageBinding)bind(component, view, R.layout.fragment_homepage);
  }
}
