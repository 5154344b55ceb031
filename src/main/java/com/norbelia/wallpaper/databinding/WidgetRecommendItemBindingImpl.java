/*
 * Concrete binding for a recommendation cell: when the layout is mapped, the root FrameLayout and
 * widgetImg are found through their binding tags, and each rebind loads the item's cov_pic into
 * widgetImg with a placeholder drawable. Changing playBean sets a dirty bit and schedules a
 * rebind; executeBindings takes and clears the bits under the lock, then calls
 * DataBindingHelper.loadImg. viewType and imgUrl are kept in fields, but no view uses them.
 */
package com.norbelia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.util.DataBindingHelper;
import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.ZujianBean;
import com.norbelia.wallpaper.widget.OblongImageView;

public class WidgetRecommendItemBindingImpl extends WidgetRecommendItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public WidgetRecommendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 2 slots: slot 0 is the root FrameLayout and slot 1 is widgetImg.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private WidgetRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (OblongImageView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The binding tags are cleared after mapping, so the views are not mapped again.
    this.widgetImg.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 marks a full invalidate; together with playBean's 0x4 it forms the 0xc mask that
        // executeBindings tests.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewType == variableId) {
      setViewType((Integer) variable);
    }
    else if (BR.imgUrl == variableId) {
      setImgUrl((String) variable);
    }
    else if (BR.playBean == variableId) {
      // A value of the wrong type for playBean throws ClassCastException here instead of being
      // ignored.
      setPlayBean((ZujianBean.ZujianItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewType(int ViewType) {
    // Only stores the value; no dirty bit is set and no rebind follows.
    this.mViewType = ViewType;
  }

  @Override
  public void setImgUrl(@Nullable String ImgUrl) {
    this.mImgUrl = ImgUrl;
  }

  @Override
  public void setPlayBean(@Nullable ZujianBean.ZujianItem PlayBean) {
    this.mPlayBean = PlayBean;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.playBean);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ZujianBean.ZujianItem playBean = mPlayBean;
    String playBeanCovPic = null;
    // Example: invalidateAll leaves 0x8, and 0x8 & 0xc is 8, so loadImg runs on the first bind
    // even with a null item, passing a null url together with the placeholder.
    if ((dirtyFlags & 0xcL) != 0) {
        // read playBean != null
        boolean playBeanJavaLangObjectNull = false;
        playBeanJavaLangObjectNull = (playBean) != (null);
        if (playBeanJavaLangObjectNull) {


            // read playBean.cov_pic
            playBeanCovPic = playBean.cov_pic;
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The placeholder is resolved through AppCompatResources on every rebind, using the image
        // view's own context.
        DataBindingHelper.loadImg(this.widgetImg, playBeanCovPic, AppCompatResources.getDrawable(widgetImg.getContext(), R.drawable.bg_img_place_holder));
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
