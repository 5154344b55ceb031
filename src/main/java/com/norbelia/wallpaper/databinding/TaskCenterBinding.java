/*
 * Gives typed access to the ten views of the activity_task_center layout. These are a toolbar, a
 * background image, a title, the root ConstraintLayout, and two sections named delay and other.
 * Each section has the same three views: a ConstraintLayout group, a TextView tip and a
 * LinearLayout container. The static inflate and bind methods resolve the layout through
 * ViewDataBinding. ViewDataBinding creates the concrete subclass, which finds the views by id and
 * passes them to the protected constructor.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.widget.SimpleToolbar;

public abstract class TaskCenterBinding extends ViewDataBinding {
  /**
   * This group, delayTaskTip and delayTaskViewgroup make up the delay section. The three fields
   * starting with otherTask mirror them, so code for one section must use the matching trio.
   */
  @NonNull
  public final ConstraintLayout delayTaskGroup;

  @NonNull
  public final TextView delayTaskTip;

  @NonNull
  public final LinearLayout delayTaskViewgroup;

  @NonNull
  public final ConstraintLayout otherTaskGroup;

  @NonNull
  public final TextView otherTaskTip;

  @NonNull
  public final LinearLayout otherTaskViewgroup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView taskCenterBg;

  @NonNull
  public final SimpleCornerTextView taskCenterTitle;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * The parameters follow field declaration order. Three ConstraintLayouts, two TextViews and two
   * LinearLayouts share types, so a swapped argument compiles but points a field at the wrong
   * view.
   */
  protected TaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout delayTaskGroup, TextView delayTaskTip, LinearLayout delayTaskViewgroup,
      ConstraintLayout otherTaskGroup, TextView otherTaskTip, LinearLayout otherTaskViewgroup,
      ConstraintLayout rootLayout, ImageView taskCenterBg, SimpleCornerTextView taskCenterTitle,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delayTaskGroup = delayTaskGroup;
    this.delayTaskTip = delayTaskTip;
    this.delayTaskViewgroup = delayTaskViewgroup;
    this.otherTaskGroup = otherTaskGroup;
    this.otherTaskTip = otherTaskTip;
    this.otherTaskViewgroup = otherTaskViewgroup;
    this.rootLayout = rootLayout;
    this.taskCenterBg = taskCenterBg;
    this.taskCenterTitle = taskCenterTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static TaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the result to root. A non-null root also
    // supplies layout params.
    return ViewDataBinding.<TaskCenterBinding>inflateInternal(inflater, R.layout.activity_task_center, root, attachToRoot, component);
  }

  @NonNull
  public static TaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add getRoot() to a window or view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaskCenterBinding>inflateInternal(inflater, R.layout.activity_task_center, null, false, component);
  }

  public static TaskCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root view of an activity_task_center layout, because the cast expects the
    // binding made for that layout.
    return (TaskCenterBinding)bind(component, view, R.layout.activity_task_center);
  }
}
