/*
 * Holds typed references to every view that the fragment_game layout gives an id, plus a bindable
 * BaseViewModel slot. Static factories either inflate that layout or wrap a view already inflated
 * from it. Each factory without a component argument fetches DataBindingUtil's default component
 * and delegates to the overload that takes one, which passes R.layout.fragment_game to
 * ViewDataBinding's inflateInternal or bind. The views are final and set once in the constructor,
 * so a subclass must supply them all in parameter order; setM is left abstract for that subclass,
 * and getM reads the field it writes.
 */
package com.selvarix.qmw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvarix.qmw.ComRoundLinearLayout;
import com.selvarix.qmw.R;
import com.selvarix.qmw.base.BaseViewModel;

/**
 * The protected constructor leaves creation to a subclass, which callers reach through inflate or
 * bind rather than by constructing this type.
 */
public abstract class FragmentGameBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnHint;

  @NonNull
  public final AppCompatButton btnNextLevel;

  @NonNull
  public final AppCompatButton btnReplay;

  /**
   * The click areas are typed as plain View, so only View methods such as setOnClickListener can
   * be used on them without a cast.
   */
  @NonNull
  public final View clickArea1;

  @NonNull
  public final View clickArea2;

  @NonNull
  public final View clickArea21;

  @NonNull
  public final View clickArea22;

  @NonNull
  public final View clickArea23;

  @NonNull
  public final View clickArea3;

  @NonNull
  public final View clickArea31;

  @NonNull
  public final View clickArea32;

  @NonNull
  public final View clickArea33;

  @NonNull
  public final View clickArea4;

  @NonNull
  public final ImageView ivImageBottom1;

  @NonNull
  public final ImageView ivImageBottom2;

  @NonNull
  public final ImageView ivImageBottom3;

  @NonNull
  public final ImageView ivImageTop1;

  @NonNull
  public final ImageView ivImageTop2;

  @NonNull
  public final ImageView ivImageTop3;

  @NonNull
  public final ImageView ivTop1;

  @NonNull
  public final ImageView ivTop2;

  @NonNull
  public final ImageView ivTop21;

  @NonNull
  public final ImageView ivTop22;

  @NonNull
  public final ImageView ivTop23;

  @NonNull
  public final ImageView ivTop3;

  @NonNull
  public final ImageView ivTop31;

  @NonNull
  public final ImageView ivTop32;

  @NonNull
  public final ImageView ivTop33;

  @NonNull
  public final ImageView ivTop4;

  @NonNull
  public final ComRoundLinearLayout llAchievement;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RelativeLayout llTop1;

  @NonNull
  public final RelativeLayout llTop2;

  @NonNull
  public final RelativeLayout llTop3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAchievement;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvProgressone;

  @NonNull
  public final TextView tvProgresstwo;

  @NonNull
  public final TextView tvTimer;

  @Bindable
  protected BaseViewModel mM;

  /**
   * Each view argument is stored in the field of the same name. _localFieldCount goes to
   * ViewDataBinding and sets how many observable fields this binding tracks.
   */
  protected FragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnHint, AppCompatButton btnNextLevel, AppCompatButton btnReplay,
      View clickArea1, View clickArea2, View clickArea21, View clickArea22, View clickArea23,
      View clickArea3, View clickArea31, View clickArea32, View clickArea33, View clickArea4,
      ImageView ivImageBottom1, ImageView ivImageBottom2, ImageView ivImageBottom3,
      ImageView ivImageTop1, ImageView ivImageTop2, ImageView ivImageTop3, ImageView ivTop1,
      ImageView ivTop2, ImageView ivTop21, ImageView ivTop22, ImageView ivTop23, ImageView ivTop3,
      ImageView ivTop31, ImageView ivTop32, ImageView ivTop33, ImageView ivTop4,
      ComRoundLinearLayout llAchievement, RelativeLayout llTop, RelativeLayout llTop1,
      RelativeLayout llTop2, RelativeLayout llTop3, ProgressBar progressBar, TextView tvAchievement,
      TextView tvLevel, TextView tvProgressone, TextView tvProgresstwo, TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHint = btnHint;
    this.btnNextLevel = btnNextLevel;
    this.btnReplay = btnReplay;
    this.clickArea1 = clickArea1;
    this.clickArea2 = clickArea2;
    this.clickArea21 = clickArea21;
    this.clickArea22 = clickArea22;
    this.clickArea23 = clickArea23;
    this.clickArea3 = clickArea3;
    this.clickArea31 = clickArea31;
    this.clickArea32 = clickArea32;
    this.clickArea33 = clickArea33;
    this.clickArea4 = clickArea4;
    this.ivImageBottom1 = ivImageBottom1;
    this.ivImageBottom2 = ivImageBottom2;
    this.ivImageBottom3 = ivImageBottom3;
    this.ivImageTop1 = ivImageTop1;
    this.ivImageTop2 = ivImageTop2;
    this.ivImageTop3 = ivImageTop3;
    this.ivTop1 = ivTop1;
    this.ivTop2 = ivTop2;
    this.ivTop21 = ivTop21;
    this.ivTop22 = ivTop22;
    this.ivTop23 = ivTop23;
    this.ivTop3 = ivTop3;
    this.ivTop31 = ivTop31;
    this.ivTop32 = ivTop32;
    this.ivTop33 = ivTop33;
    this.ivTop4 = ivTop4;
    this.llAchievement = llAchievement;
    this.llTop = llTop;
    this.llTop1 = llTop1;
    this.llTop2 = llTop2;
    this.llTop3 = llTop3;
    this.progressBar = progressBar;
    this.tvAchievement = tvAchievement;
    this.tvLevel = tvLevel;
    this.tvProgressone = tvProgressone;
    this.tvProgresstwo = tvProgresstwo;
    this.tvTimer = tvTimer;
  }

  /**
   * The subclass decides whether storing a new view model also schedules a rebind.
   */
  public abstract void setM(@Nullable BaseViewModel m);

  @Nullable
  public BaseViewModel getM() {
    // Returns whatever setM last stored, so it is null before the first call or after setM(null).
    return mM;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters for the inflated tree, and attachToRoot
    // true also adds the tree to root. The default component provides the binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the fragment_game id is what lets the generic call return this type; the component
    // may be null.
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, null, false, component);
  }

  public static FragmentGameBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast; the fragment_game id tells it which
    // binding to build for the view.
    return (FragmentGameBinding)bind(component, view, R.layout.fragment_game);
  }
}
