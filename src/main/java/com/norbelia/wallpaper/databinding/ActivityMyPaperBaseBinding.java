/*
 * Binding holder for activity_my_paper_base, whose only mapped view is its root, so it declares no
 * view fields. The factories are the same as for the other screens: inflate goes through
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps an existing root with the
 * library's bind. The concrete subclass does the mapping and runs an empty binding pass.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norbelia.wallpaper.R;

/**
 * Holder for R.layout.activity_my_paper_base, which has no views with ids.
 */
public abstract class ActivityMyPaperBaseBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the subclass passes 0 as the field count because nothing
   * here is observed.
   */
  protected ActivityMyPaperBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Passes the default component, which is null unless DataBindingUtil.setDefaultComponent was
   * set, and attaches to root only when asked.
   */
  @NonNull
  public static ActivityMyPaperBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPaperBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPaperBaseBinding>inflateInternal(inflater, R.layout.activity_my_paper_base, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied.
   */
  @NonNull
  public static ActivityMyPaperBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPaperBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPaperBaseBinding>inflateInternal(inflater, R.layout.activity_my_paper_base, null, false, component);
  }

  /**
   * Wraps a root inflated from activity_my_paper_base and casts the result.
   */
  public static ActivityMyPaperBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPaperBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyPaperBaseBinding)bind(component, view, R.layout.activity_my_paper_base);
  }
}
