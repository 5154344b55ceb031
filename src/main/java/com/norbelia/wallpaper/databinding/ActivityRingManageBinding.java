/*
 * Abstract typed holder for the ring-management layout, exposing its SwitchCompat as itemSwitch.
 * The static inflate and bind methods build or find the binding for R.layout.activity_ring_manage,
 * defaulting to DataBindingUtil's default component. The concrete subclass passes the switch into
 * the protected constructor, which stores it once in a final field.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norbelia.wallpaper.R;

/**
 * Views of R.layout.activity_ring_manage: the ring switch.
 */
public abstract class ActivityRingManageBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; the concrete subclass passes bindings slot 1 here.
   */
  @NonNull
  public final SwitchCompat itemSwitch;

  protected ActivityRingManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat itemSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSwitch = itemSwitch;
  }

  @NonNull
  public static ActivityRingManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRingManageBinding>inflateInternal(inflater, R.layout.activity_ring_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRingManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root stays detached and its XML
    // layout parameters are not applied against a parent.
    return ViewDataBinding.<ActivityRingManageBinding>inflateInternal(inflater, R.layout.activity_ring_manage, null, false, component);
  }

  public static ActivityRingManageBinding bind(@NonNull View view) {
    // Binds an already inflated view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRingManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRingManageBinding)bind(component, view, R.layout.activity_ring_manage);
  }
}
