/*
 * Base binding for the view_my_widgets_showmore layout. It exposes the footer background view and
 * footer text, and offers static entry points that either inflate the layout or attach to a view
 * already inflated from it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its sibling, and the component overloads hand the
 * layout id to ViewDataBinding, which builds the concrete binding.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.R;

public abstract class ViewMyWidgetsShowmoreBinding extends ViewDataBinding {
  @NonNull
  public final View myWidgetsFooterBg;

  @NonNull
  public final TextView myWidgetsFooterText;

  /**
   * Called by the concrete binding with the views it located and its count of observable fields, 0
   * in this layout.
   */
  protected ViewMyWidgetsShowmoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View myWidgetsFooterBg, TextView myWidgetsFooterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myWidgetsFooterBg = myWidgetsFooterBg;
    this.myWidgetsFooterText = myWidgetsFooterText;
  }

  @NonNull
  public static ViewMyWidgetsShowmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root; root may be null, in
    // which case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyWidgetsShowmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMyWidgetsShowmoreBinding>inflateInternal(inflater, R.layout.view_my_widgets_showmore, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyWidgetsShowmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMyWidgetsShowmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMyWidgetsShowmoreBinding>inflateInternal(inflater, R.layout.view_my_widgets_showmore, null, false, component);
  }

  public static ViewMyWidgetsShowmoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyWidgetsShowmoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id fixes the result type, which is why the cast to this class holds for a view
    // inflated from view_my_widgets_showmore.
    return (ViewMyWidgetsShowmoreBinding)bind(component, view, R.layout.view_my_widgets_showmore);
  }
}
