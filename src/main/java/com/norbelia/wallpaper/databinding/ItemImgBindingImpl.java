/*
 * Fills one picture slot from an UploadImgListBean given through setImgBean or setVariable.
 * Setting the bean or calling invalidateAll sets a dirty bit and asks for a rebind. Later,
 * executeBindings reads and clears the bits under the lock. It then shows either the add layout or
 * the picture with its remove button. The flags are the only state that the setters and the
 * binding pass share, so both change them inside synchronized(this).
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.common.baselib.util.DataBindingHelper;
import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.UploadImgListBean;

/**
 * Binds one picture slot: the add slot shows for a null imgBean, the picture and its remove button otherwise. Dirty bits: 0x1 imgBean, 0x2 full refresh.
 */
public class ItemImgBindingImpl extends ItemImgBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * The ConstraintLayout root from slot 0. It is held only so its tag can be cleared.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a four-slot array from the tagged views. The casts below read it as 0
    // root, 1 uploadImg, 2 llAddPic, 3 removeImg.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
    );
    // The tags were how mapBindings located these views. They are cleared once the fields hold the
    // references.
    this.llAddPic.setTag(null);
    this.removeImg.setTag(null);
    this.uploadImg.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the binding can be found from the view later.
    setRootTag(root);
    // Schedules the first full bind. Without it the views would keep their layout defaults until a
    // bean is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning instead of OR-ing drops a pending 0x1. That loses nothing, because
      // executeBindings treats either bit the same way.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false, which tells the caller the variable does not belong to this
    // layout.
    if (BR.imgBean == variableId) {
      setImgBean((UploadImgListBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setImgBean(@Nullable UploadImgListBean imgBean) {
    this.mImgBean = imgBean;
    synchronized (this) {
      // The bit is OR-ed in so that a pending full refresh (0x2) survives. Example: 0x2 | 0x1
      // gives 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.imgBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and clearing happen together under the lock. A setter that runs after this point
      // sets a fresh bit and schedules another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UploadImgListBean imgBean = mImgBean;
    // Both bits lead to the same full update, because every view here depends on the single bean.
    if ((dirtyFlags & 0x3L) != 0) {
      boolean hasBean = imgBean != null;
      String image = null;
      // The image is the path when it is non-null, otherwise the uri's string form, otherwise
      // null.
      if (imgBean != null) {
        // The camera path may leave path empty while the uri is set.
        image = imgBean.getPath() != null ? imgBean.getPath()
            : imgBean.getUri() != null ? imgBean.getUri().toString() : null;
      }
      // Exactly one state is visible. A null bean shows only llAddPic; a bean hides it and shows
      // the picture and the remove button.
      DataBindingHelper.showView(this.llAddPic, !hasBean);
      DataBindingHelper.showView(this.uploadImg, hasBean);
      DataBindingHelper.showView(this.removeImg, hasBean);
      // A load is started only when a bean exists, so an empty slot never asks for an image.
      if (hasBean) {
        DataBindingHelper.loadCenterCropImg(this.uploadImg, image);
      }
    }
  }

  /**
   * Starts with all bits set. The constructor's invalidateAll replaces that with 0x2 before any
   * pass runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
