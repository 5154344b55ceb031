/*
 * Gives typed, non-null handles to the invite screen's toolbar, reward text, invite code and share
 * button. Inflating runs through ViewDataBinding.inflateInternal with
 * R.layout.activity_invite_user. Wrapping an existing root runs through the library's bind for
 * that id. Both paths return the concrete subclass, which has already assigned all four fields.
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
import com.norbelia.wallpaper.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.widget.SimpleToolbar;

/**
 * Views of R.layout.activity_invite_user: reward text, invite code and share button.
 */
public abstract class ActivityInviteUserBinding extends ViewDataBinding {
  /**
   * Typed as SimpleCornerTextView, so the view with this id in the layout must be that widget, or
   * the subclass cast throws.
   */
  @NonNull
  public final SimpleCornerTextView inviteBt;

  /**
   * Both inviteCode and inviteReward are plain TextViews, so their order in the constructor is
   * what keeps them apart.
   */
  @NonNull
  public final TextView inviteCode;

  @NonNull
  public final TextView inviteReward;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Callers must pass inviteCode before inviteReward. A swapped pair still compiles, because both
   * are TextViews, but each field would then hold the other view.
   */
  protected ActivityInviteUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView inviteBt,
      TextView inviteCode,
      TextView inviteReward,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteBt = inviteBt;
    this.inviteCode = inviteCode;
    this.inviteReward = inviteReward;
    this.toolbar = toolbar;
  }

  /**
   * Supplies DataBindingUtil.getDefaultComponent(), which is null unless a default was set. With
   * attachToRoot true, the view joins root.
   */
  @NonNull
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteUserBinding>inflateInternal(inflater, R.layout.activity_invite_user, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent view and without attaching it anywhere.
   */
  @NonNull
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInviteUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInviteUserBinding>inflateInternal(inflater, R.layout.activity_invite_user, null, false, component);
  }

  /**
   * Expects a root inflated from activity_invite_user and casts the library's result to this type.
   */
  public static ActivityInviteUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteUserBinding)bind(component, view, R.layout.activity_invite_user);
  }
}
