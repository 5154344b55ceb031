/*
 * Gives typed access to the rank-type layout's TabLayout and ViewPager. The static inflate
 * overloads load R.layout.fragment_rank_type through ViewDataBinding.inflateInternal, and the bind
 * overloads hand the same id to ViewDataBinding.bind. The two final fields are filled once in the
 * constructor.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.norbelia.wallpaper.R;

/**
 * Views of R.layout.fragment_rank_type: the tabs and their pager.
 */
public abstract class FragmentRankTypeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives the views already found by id, tabLayout first and viewPager second.
   */
  protected FragmentRankTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRankTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree joins root. When it is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentRankTypeBinding>inflateInternal(inflater, R.layout.fragment_rank_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the top view's layout_ attributes go unresolved.
    return ViewDataBinding.<FragmentRankTypeBinding>inflateInternal(inflater, R.layout.fragment_rank_type, null, false, component);
  }

  public static FragmentRankTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_rank_type tree.
    return (FragmentRankTypeBinding)bind(component, view, R.layout.fragment_rank_type);
  }
}
