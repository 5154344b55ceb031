/*
 * Typed handle on one page of the wallpaper detail pager. It exposes the page's views as final
 * fields and holds four bindable values for the layout's expressions: the author info, the
 * wallpaper entry and two Boolean switches. The setters are abstract and the concrete binding
 * implements them, while the getters here only return the stored field. The inflate and bind
 * overloads all resolve to R.layout.item_video_play, and those without a component pass
 * DataBindingUtil's default one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.widget.SimpleCornerTextView;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.AuthorInfoBean;
import com.norbelia.wallpaper.beans.ret.PaperListBean;

/**
 * Views and variables of R.layout.item_video_play, one page of the wallpaper detail pager.
 */
public abstract class VideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView paperTitle;

  @NonNull
  public final ImageView previewApps;

  @NonNull
  public final SimpleCornerTextView previewBt;

  @NonNull
  public final ImageView previewTime;

  @NonNull
  public final ImageView setLockScreen;

  @NonNull
  public final ImageView setWallpaper;

  @NonNull
  public final SimpleCornerTextView shareBt;

  @NonNull
  public final SimpleCornerTextView starBt;

  @NonNull
  public final LinearLayout tagList;

  @NonNull
  public final TextView wxSkin;

  /**
   * The four m-fields start null, so each getter returns null until its value is set, and the
   * Boolean switches may also hold null rather than false.
   */
  @Bindable
  protected AuthorInfoBean mAuthorInfo;

  @Bindable
  protected PaperListBean.ListBean mVideoBean;

  @Bindable
  protected Boolean mShowPreviewApp;

  @Bindable
  protected Boolean mShowElement;

  /**
   * The views arrive in the order the subclass reads them from its slot array, and each is
   * assigned to the field of the same name.
   */
  protected VideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView author, ImageView authorAvatar, ImageView backIv, ConstraintLayout container,
      ImageView ivCover, TextView paperTitle, ImageView previewApps, SimpleCornerTextView previewBt,
      ImageView previewTime, ImageView setLockScreen, ImageView setWallpaper,
      SimpleCornerTextView shareBt, SimpleCornerTextView starBt, LinearLayout tagList,
      TextView wxSkin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.author = author;
    this.authorAvatar = authorAvatar;
    this.backIv = backIv;
    this.container = container;
    this.ivCover = ivCover;
    this.paperTitle = paperTitle;
    this.previewApps = previewApps;
    this.previewBt = previewBt;
    this.previewTime = previewTime;
    this.setLockScreen = setLockScreen;
    this.setWallpaper = setWallpaper;
    this.shareBt = shareBt;
    this.starBt = starBt;
    this.tagList = tagList;
    this.wxSkin = wxSkin;
  }

  public abstract void setAuthorInfo(@Nullable AuthorInfoBean authorInfo);

  @Nullable
  public AuthorInfoBean getAuthorInfo() {
    return mAuthorInfo;
  }

  public abstract void setVideoBean(@Nullable PaperListBean.ListBean videoBean);

  @Nullable
  public PaperListBean.ListBean getVideoBean() {
    return mVideoBean;
  }

  public abstract void setShowPreviewApp(@Nullable Boolean showPreviewApp);

  @Nullable
  public Boolean getShowPreviewApp() {
    return mShowPreviewApp;
  }

  public abstract void setShowElement(@Nullable Boolean showElement);

  @Nullable
  public Boolean getShowElement() {
    return mShowElement;
  }

  /**
   * Passing the parent lets the root's layout params be built for that parent; with attachToRoot
   * false, adding the view is left to the caller.
   */
  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoPlayBinding>inflateInternal(inflater, R.layout.item_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and unattached, so the root's own layout params from the layout are
    // not applied.
    return ViewDataBinding.<VideoPlayBinding>inflateInternal(inflater, R.layout.item_video_play, null, false, component);
  }

  public static VideoPlayBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoPlayBinding)bind(component, view, R.layout.item_video_play);
  }
}
