/*
 * Concrete binding for the recommendation row: it finds the row's views once, keeps pending work
 * in a bit mask, and on each rebind writes the play bean's title into typeTitle. Setting playBean
 * sets a bit and schedules a rebind; executeBindings then reads and clears the mask under the
 * instance lock and applies the title. The viewType and imgUrl variables are stored, but no view
 * reads them.
 */
package com.norbelia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.ZujianRecommendBean;

public class WidgetRecommendBindingImpl extends WidgetRecommendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots in the array that mapBindings fills: listView goes to slot 2 and
    // divider to slot 3, while slot 0 holds the root and slot 1 holds typeTitle.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.listView, 2);
    sViewsWithIds.put(R.id.divider, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public WidgetRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns an array of 4 views, which the private constructor
    // unpacks by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WidgetRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.typeTitle.setTag(null);
    setRootTag(root);
    // Queues the first rebind, so the title is applied even if playBean is never set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask with bit 0x8 instead of OR-ing it in; executeBindings tests 0xc = 0x4
        // | 0x8, so this bit triggers the same work as a playBean change.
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
      setPlayBean((ZujianRecommendBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewType(int ViewType) {
    // Only stores the value; no dirty bit is set and no rebind is requested.
    this.mViewType = ViewType;
  }

  @Override
  public void setImgUrl(@Nullable String ImgUrl) {
    this.mImgUrl = ImgUrl;
  }

  @Override
  public void setPlayBean(@Nullable ZujianRecommendBean PlayBean) {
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
        // Copying and clearing the mask in one locked block means a setter that runs after this
        // point sets a fresh bit and gets its own rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String playBeanTitle = null;
    ZujianRecommendBean playBean = mPlayBean;
    // Example: after setPlayBean the mask is 0x4, and 0x4 & 0xc is 4, so the title is read; a null
    // bean leaves the title null, and null is passed to setText.
    if ((dirtyFlags & 0xcL) != 0) {
        // read playBean != null
        boolean playBeanJavaLangObjectNull = false;
        playBeanJavaLangObjectNull = (playBean) != (null);
        if (playBeanJavaLangObjectNull) {


            // read playBean.title
            playBeanTitle = playBean.title;
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        TextViewBindingAdapter.setText(this.typeTitle, playBeanTitle);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound (the local field count is 0), so no field change is handled.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
