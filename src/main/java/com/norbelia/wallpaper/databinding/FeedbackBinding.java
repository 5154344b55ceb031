/*
 * Gives typed access to the eight views of the feedback screen that have ids, and offers the
 * static entry points that inflate R.layout.activity_feedback or attach to a tree that is already
 * inflated. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload
 * ends in ViewDataBinding.bind, both with that layout id. The fields are final and set once in the
 * constructor, so they can be read straight after inflate or bind.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.widget.SimpleToolbar;

/**
 * Views of R.layout.activity_feedback: the text, picture grid, contact fields and send button.
 */
public abstract class FeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView charCount;

  @NonNull
  public final EditText contactMail;

  @NonNull
  public final EditText contactPhone;

  @NonNull
  public final EditText feedbackEdit;

  @NonNull
  public final TextView picNum;

  @NonNull
  public final SimpleCornerTextView postFeedback;

  @NonNull
  public final RecyclerView readyUploadPic;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * The views arrive in alphabetical order by field name, not in layout order, so a subclass must
   * line each argument up with its parameter. _localFieldCount is passed on to the parent
   * unchanged.
   */
  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView charCount,
      EditText contactMail,
      EditText contactPhone,
      EditText feedbackEdit,
      TextView picNum,
      SimpleCornerTextView postFeedback,
      RecyclerView readyUploadPic,
      SimpleToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charCount = charCount;
    this.contactMail = contactMail;
    this.contactPhone = contactPhone;
    this.feedbackEdit = feedbackEdit;
    this.picNum = picNum;
    this.postFeedback = postFeedback;
    this.readyUploadPic = readyUploadPic;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app-wide default component, which stays null unless one was registered
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root. When it is false, root only
    // supplies layout parameters for the top view.
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the top view's layout_ attributes have no parent to resolve against. Use
    // the ViewGroup overload when those attributes matter.
    return ViewDataBinding.<FeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static FeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_feedback tree.
    return (FeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
