/*
 * Exposes the edit button, the card container and the title of the small widget list item as
 * public final fields, with inflate and bind entry points for R.layout.list_item_my_widget_small.
 * No binding variable exists, so no data flows through the binding. Any content is set by code
 * holding these fields. Each call goes through ViewDataBinding, which returns the concrete
 * subclass for this layout.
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
import com.google.android.material.card.MaterialCardView;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;

/**
 * Typed holder for R.layout.list_item_my_widget_small: preview card, style name and action button.
 */
public abstract class ListItemMyWidgetSmallBinding extends ViewDataBinding {
  /**
   * Button on the item. Its text and click handling are set outside the binding.
   */
  @NonNull
  public final SimpleCornerTextView myWidgetEditBtn;

  /**
   * Card that frames the widget preview.
   */
  @NonNull
  public final MaterialCardView myWidgetLayoutContainer;

  @NonNull
  public final TextView myWidgetTitle;

  /**
   * The subclass passes 0 for _localFieldCount and the three views it found by id.
   */
  protected ListItemMyWidgetSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView myWidgetEditBtn, MaterialCardView myWidgetLayoutContainer,
      TextView myWidgetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myWidgetEditBtn = myWidgetEditBtn;
    this.myWidgetLayoutContainer = myWidgetLayoutContainer;
    this.myWidgetTitle = myWidgetTitle;
  }

  @NonNull
  public static ListItemMyWidgetSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and delegates inflation to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyWidgetSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout params and the item is not added.
    return ViewDataBinding.<ListItemMyWidgetSmallBinding>inflateInternal(inflater, R.layout.list_item_my_widget_small, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMyWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params come from whichever container later takes the
    // item.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMyWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMyWidgetSmallBinding>inflateInternal(inflater, R.layout.list_item_my_widget_small, null, false, component);
  }

  public static ListItemMyWidgetSmallBinding bind(@NonNull View view) {
    // For a view already inflated from list_item_my_widget_small.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMyWidgetSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class, which makes the cast hold.
    return (ListItemMyWidgetSmallBinding)bind(component, view, R.layout.list_item_my_widget_small);
  }
}
