/*
 * Gives typed, non-null handles to the views of the about-us screen, plus static factories that
 * either inflate the layout or wrap a root that is already inflated. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_about_us. Every bind overload ends in
 * the library's bind for the same layout id. The object returned is a concrete subclass, which
 * fills these fields from its array of mapped views before any caller sees them.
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
 * Views of R.layout.activity_about_us: version, update button and the agreement rows.
 */
public abstract class AboutUsBinding extends ViewDataBinding {
  /**
   * Typed as SimpleCornerTextView, so the view with this id in the layout must be that widget, or
   * the cast in the subclass constructor throws ClassCastException.
   */
  @NonNull
  public final SimpleCornerTextView aboutUsPhone;

  @NonNull
  public final TextView aboutVer;

  @NonNull
  public final TextView copyRightAgreement;

  @NonNull
  public final TextView lawAgreement;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SimpleCornerTextView updateNow;

  @NonNull
  public final TextView userAgreement;

  /**
   * Each field is set once, here, from arguments the subclass picks out of its mapped view array.
   * _localFieldCount is how many observable fields the binding watches; AboutUsBindingImpl passes
   * 0.
   */
  protected AboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleCornerTextView aboutUsPhone,
      TextView aboutVer,
      TextView copyRightAgreement,
      TextView lawAgreement,
      TextView privacyAgreement,
      SimpleToolbar toolbar,
      SimpleCornerTextView updateNow,
      TextView userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUsPhone = aboutUsPhone;
    this.aboutVer = aboutVer;
    this.copyRightAgreement = copyRightAgreement;
    this.lawAgreement = lawAgreement;
    this.privacyAgreement = privacyAgreement;
    this.toolbar = toolbar;
    this.updateNow = updateNow;
    this.userAgreement = userAgreement;
  }

  /**
   * Passes the library's default component, which stays null unless
   * DataBindingUtil.setDefaultComponent was called. When attachToRoot is true, the new view is
   * added to root.
   */
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets layout params only when a caller adds it to a
   * container.
   */
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_about_us instead of creating a new one, and casts
   * the library's result to this type.
   */
  public static AboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (AboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}
