/*
 * Gives typed access to the rank-album layout's TabLayout and its CustomViewPager. Static inflate
 * overloads resolve R.layout.fragment_rank_album through ViewDataBinding.inflateInternal, and bind
 * overloads pass the same id to ViewDataBinding.bind. Both fields are final and set once in the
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
import com.google.android.material.tabs.TabLayout;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.CustomViewPager;

/**
 * Views of R.layout.fragment_rank_album: the tabs and their pager.
 */
public abstract class FragmentRankAlbumBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * The subclass passes the views already located by id, tabLayout first and viewPager second.
   */
  protected FragmentRankAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRankAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root. When it is false, root only provides
    // layout parameters.
    return ViewDataBinding.<FragmentRankAlbumBinding>inflateInternal(inflater, R.layout.fragment_rank_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the top view's layout_ attributes have nothing to resolve against.
    return ViewDataBinding.<FragmentRankAlbumBinding>inflateInternal(inflater, R.layout.fragment_rank_album, null, false, component);
  }

  public static FragmentRankAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_rank_album tree.
    return (FragmentRankAlbumBinding)bind(component, view, R.layout.fragment_rank_album);
  }
}
