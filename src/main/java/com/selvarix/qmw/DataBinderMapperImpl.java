/*
 * Turns a layout id and an inflated root view into the generated binding class for that layout.
 * The TAGS table lists the bound layouts: getDataBinder checks a root's tag against it before
 * choosing a class, and getLayoutId searches it from tag back to layout id. convertBrIdToString
 * names the variable ids.
 */
package com.selvarix.qmw;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvarix.qmw.databinding.ActivityAboutUsBindingImpl;
import com.selvarix.qmw.databinding.ActivityComicDetailBindingImpl;
import com.selvarix.qmw.databinding.ActivityContactBindingImpl;
import com.selvarix.qmw.databinding.ActivityFavoriteListBindingImpl;
import com.selvarix.qmw.databinding.ActivityHistoryListBindingImpl;
import com.selvarix.qmw.databinding.FragmentClassBindingImpl;
import com.selvarix.qmw.databinding.FragmentGameBindingImpl;
import com.selvarix.qmw.databinding.FragmentHomepageBindingImpl;
import com.selvarix.qmw.databinding.FragmentMineBindingImpl;

/**
 * Maps each bound layout, and the tag on its root, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout id to the tag its root view carries after inflation. There are nine entries,
   * filled once when the class loads.
   */
  private static final SparseArray<String> TAGS = new SparseArray<>();

  static {
    TAGS.put(R.layout.activity_about_us, "layout/activity_about_us_0");
    TAGS.put(R.layout.activity_comic_detail, "layout/activity_comic_detail_0");
    TAGS.put(R.layout.activity_contact, "layout/activity_contact_0");
    TAGS.put(R.layout.activity_favorite_list, "layout/activity_favorite_list_0");
    TAGS.put(R.layout.activity_history_list, "layout/activity_history_list_0");
    TAGS.put(R.layout.fragment_class, "layout/fragment_class_0");
    TAGS.put(R.layout.fragment_game, "layout/fragment_game_0");
    TAGS.put(R.layout.fragment_homepage, "layout/fragment_homepage_0");
    TAGS.put(R.layout.fragment_mine, "layout/fragment_mine_0");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String tag = TAGS.get(layoutId);
    // A layout not in the table is not handled here, so the caller gets null rather than an
    // exception.
    if (tag == null) {
      return null;
    }
    // Rejects a view inflated from another layout. For example, layout fragment_game with a root
    // tagged layout/fragment_mine_0 throws instead of building the wrong binding.
    if (!tag.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
    }
    switch (layoutId) {
      case R.layout.activity_about_us: return new ActivityAboutUsBindingImpl(component, view);
      case R.layout.activity_comic_detail: return new ActivityComicDetailBindingImpl(component, view);
      case R.layout.activity_contact: return new ActivityContactBindingImpl(component, view);
      case R.layout.activity_favorite_list: return new ActivityFavoriteListBindingImpl(component, view);
      case R.layout.activity_history_list: return new ActivityHistoryListBindingImpl(component, view);
      case R.layout.fragment_class: return new FragmentClassBindingImpl(component, view);
      case R.layout.fragment_game: return new FragmentGameBindingImpl(component, view);
      case R.layout.fragment_homepage: return new FragmentHomepageBindingImpl(component, view);
      // Reached only for fragment_mine: a non-null tag means layoutId is one of the nine keys, and
      // the other eight have cases above.
      default: return new FragmentMineBindingImpl(component, view);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Scans the nine values in turn; a tag not in the table, including null, falls through to 0.
    for (int i = 0; i < TAGS.size(); i++) {
      if (TAGS.valueAt(i).equals(tag)) {
        return TAGS.keyAt(i);
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Id 0 maps to "_all" and id 1 to "m", the variable FragmentMineBindingImpl accepts in
    // setVariable; any other id gives null.
    return id == 0 ? "_all" : id == 1 ? "m" : null;
  }
}
