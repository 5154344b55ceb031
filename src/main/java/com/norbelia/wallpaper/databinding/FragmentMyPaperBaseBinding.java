/*
 * Gives typed access to the seven views of the my-wallpaper page that have ids: two TabLayouts,
 * the phone and PC tab texts with their container, the quit button and the FrameLayout that hosts
 * the list. The static inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_my_paper_base, and the bind overloads end in ViewDataBinding.bind with the
 * same id. The final fields are set once in the constructor and can be used right after inflate or
 * bind.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;

/**
 * Views of R.layout.fragment_my_paper_base: the tabs, phone/PC switch and the list container.
 */
public abstract class FragmentMyPaperBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ConstraintLayout pcContainer;

  @NonNull
  public final TextView pcTab;

  @NonNull
  public final TextView phoneTab;

  @NonNull
  public final TabLayout picTabLayout;

  @NonNull
  public final SimpleCornerTextView quitDelete;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The parameters are alphabetical by field name, so a subclass must pass each view in the
   * matching position. Passing the two TabLayouts the wrong way round still compiles but wires the
   * wrong strip.
   */
  protected FragmentMyPaperBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentLayout,
      ConstraintLayout pcContainer,
      TextView pcTab,
      TextView phoneTab,
      TabLayout picTabLayout,
      SimpleCornerTextView quitDelete,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLayout = fragmentLayout;
    this.pcContainer = pcContainer;
    this.pcTab = pcTab;
    this.phoneTab = phoneTab;
    this.picTabLayout = picTabLayout;
    this.quitDelete = quitDelete;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentMyPaperBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPaperBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root. When it is false, root only lends
    // layout parameters to the top view.
    return ViewDataBinding.<FragmentMyPaperBaseBinding>inflateInternal(inflater, R.layout.fragment_my_paper_base, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPaperBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPaperBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the top view's layout_ attributes cannot be resolved against
    // one.
    return ViewDataBinding.<FragmentMyPaperBaseBinding>inflateInternal(inflater, R.layout.fragment_my_paper_base, null, false, component);
  }

  public static FragmentMyPaperBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPaperBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_my_paper_base tree.
    return (FragmentMyPaperBaseBinding)bind(component, view, R.layout.fragment_my_paper_base);
  }
}
