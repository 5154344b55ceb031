/*
 * Holds the three views of one entry in the upload-picture list along with the bean behind it.
 * setImgBean is abstract, so the subclass stores the bean and drives the rebind, while getImgBean
 * only returns the protected field. The inflate and bind overloads all resolve
 * R.layout.item_upload_imglist.
 */
package com.norbelia.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.UploadImgListBean;

/**
 * Views of R.layout.item_upload_imglist: a picked picture with its remove button, or the add slot when imgBean is null.
 */
public abstract class ItemImgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAddPic;

  @NonNull
  public final ImageView removeImg;

  @NonNull
  public final ImageView uploadImg;

  /**
   * Bindable property that the layout reads. It stays null until assigned, which is the state the
   * add slot relies on.
   */
  @Bindable
  protected UploadImgListBean mImgBean;

  /**
   * The subclass supplies the views in parameter order: llAddPic, removeImg, uploadImg. removeImg
   * and uploadImg are both ImageViews, so swapping them would still compile.
   */
  protected ItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAddPic,
      ImageView removeImg,
      ImageView uploadImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddPic = llAddPic;
    this.removeImg = removeImg;
    this.uploadImg = uploadImg;
  }

  /**
   * Accepts null. The subclass decides how a null or new bean changes the views.
   */
  public abstract void setImgBean(@Nullable UploadImgListBean imgBean);

  @Nullable
  public UploadImgListBean getImgBean() {
    return mImgBean;
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, which is what a list adapter
    // needs for each item.
    return ViewDataBinding.<ItemImgBinding>inflateInternal(inflater, R.layout.item_upload_imglist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the item's layout_ attributes are not resolved.
    return ViewDataBinding.<ItemImgBinding>inflateInternal(inflater, R.layout.item_upload_imglist, null, false, component);
  }

  public static ItemImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_upload_imglist tree.
    return (ItemImgBinding)bind(component, view, R.layout.item_upload_imglist);
  }
}
