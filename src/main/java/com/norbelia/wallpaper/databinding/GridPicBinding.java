/*
 * Exposes the nine views of one wallpaper grid cell together with four bindable values that the
 * layout reads: view type, paper type, the list bean and an image URL. The setters are abstract,
 * so storing a value and scheduling a rebind falls to the subclass, while the getters here just
 * return the protected fields. Until something assigns them, the two ints read 0 and the bean and
 * URL read null. Every inflate and bind overload targets R.layout.item_pic_list.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.PaperListBean;
import com.norbelia.wallpaper.widget.OblongImageView;

/**
 * Views and variables of R.layout.item_pic_list, one grid cell of a wallpaper list.
 */
public abstract class GridPicBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentNum;

  @NonNull
  public final ImageView deleteCheck;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView label;

  @NonNull
  public final TextView phoneCanUse;

  @NonNull
  public final OblongImageView picPreview;

  @NonNull
  public final ImageView star;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final TextView starNum;

  @Bindable
  protected int mViewType;

  @Bindable
  protected int mPaperType;

  /**
   * This bean is the one row of wallpaper data that the cell displays. getPlayBean returns it as
   * is and may return null.
   */
  @Bindable
  protected PaperListBean.ListBean mPlayBean;

  @Bindable
  protected String mImgUrl;

  /**
   * The views arrive in alphabetical order by field name. Several share a type, such as the four
   * TextViews and three ImageViews, so a misplaced argument would still compile.
   */
  protected GridPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentNum, ImageView deleteCheck, TextView desc, ImageView label,
      TextView phoneCanUse, OblongImageView picPreview, ImageView star, LinearLayout starLayout,
      TextView starNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentNum = commentNum;
    this.deleteCheck = deleteCheck;
    this.desc = desc;
    this.label = label;
    this.phoneCanUse = phoneCanUse;
    this.picPreview = picPreview;
    this.star = star;
    this.starLayout = starLayout;
    this.starNum = starNum;
  }

  /**
   * Abstract, so the subclass decides how a new value is stored and when the views refresh.
   */
  public abstract void setViewType(int viewType);

  public int getViewType() {
    // Returns the field directly with no default applied, so it reads 0 before any assignment.
    return mViewType;
  }

  public abstract void setPaperType(int paperType);

  public int getPaperType() {
    return mPaperType;
  }

  public abstract void setPlayBean(@Nullable PaperListBean.ListBean playBean);

  @Nullable
  public PaperListBean.ListBean getPlayBean() {
    return mPlayBean;
  }

  public abstract void setImgUrl(@Nullable String imgUrl);

  @Nullable
  public String getImgUrl() {
    // Returns null until the URL is assigned.
    return mImgUrl;
  }

  @NonNull
  public static GridPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Grid adapters usually pass the parent with attachToRoot false, so the cell gets layout
    // parameters without being added to the parent.
    return ViewDataBinding.<GridPicBinding>inflateInternal(inflater, R.layout.item_pic_list, root, attachToRoot, component);
  }

  @NonNull
  public static GridPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the cell's layout_ attributes are not resolved.
    return ViewDataBinding.<GridPicBinding>inflateInternal(inflater, R.layout.item_pic_list, null, false, component);
  }

  public static GridPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_pic_list tree.
    return (GridPicBinding)bind(component, view, R.layout.item_pic_list);
  }
}
