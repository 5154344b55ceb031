/*
 * Gives typed, final access to the views of the lock screen layout: the wallpaper image, a video
 * player, the time, week and year labels, and an ad container with its close icon. The static
 * inflate and bind methods create or attach an instance through ViewDataBinding. The constructor
 * in LockBindingImpl passes each view in, so every field is set once and never changes. The
 * overloads without a component argument only fill in DataBindingUtil's default component and
 * delegate to the deprecated ones that do the work.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norbelia.wallpaper.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Views of R.layout.activity_lock_screen: wallpaper, clock and the ad area.
 */
public abstract class LockBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final TextView chineseYear;

  @NonNull
  public final ImageView icCloseAd;

  @NonNull
  public final ImageView picLockPaper;

  @NonNull
  public final TextView time;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final TextView week;

  /**
   * Called from LockBindingImpl with views it found in the inflated tree; _localFieldCount is the
   * number of observed fields, which that subclass passes as 0.
   */
  protected LockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adContainer,
      TextView chineseYear,
      ImageView icCloseAd,
      ImageView picLockPaper,
      TextView time,
      VideoView videoPlayer,
      TextView week) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.chineseYear = chineseYear;
    this.icCloseAd = icCloseAd;
    this.picLockPaper = picLockPaper;
    this.time = time;
    this.videoPlayer = videoPlayer;
    this.week = week;
  }

  @NonNull
  public static LockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LockBinding>inflateInternal(inflater, R.layout.activity_lock_screen, root, attachToRoot, component);
  }

  @NonNull
  public static LockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes of the layout's top view are not resolved against a
    // container, and the view comes back unattached.
    return ViewDataBinding.<LockBinding>inflateInternal(inflater, R.layout.activity_lock_screen, null, false, component);
  }

  public static LockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockBinding bind(@NonNull View view, @Nullable Object component) {
    return (LockBinding)bind(component, view, R.layout.activity_lock_screen);
  }
}
