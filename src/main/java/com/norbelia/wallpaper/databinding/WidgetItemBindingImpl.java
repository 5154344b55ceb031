/*
 * Concrete binding for one widget list item. Only the ZujianItem drives views: setting it marks
 * bit 0x4 and schedules a rebind, and executeBindings then loads its cover picture into the image,
 * with a placeholder drawable, and shows its title in the text. The image URL and the view type
 * are stored for the getters only. The dirty flags are shared by the setters and executeBindings
 * and are guarded by the instance lock.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;

public class WidgetItemBindingImpl extends WidgetItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button is found by id, in slot 3; the image and text in slots 1 and 2 are found
        // through binding markers, so their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.widgetButton, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits: 0x4 for playBean and 0x8 for a full refresh; together they form the 0xc mask used in
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WidgetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norbelia.wallpaper.widget.SimpleCornerTextView) bindings[3]
            , (com.norbelia.wallpaper.widget.OblongImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.widgetImg.setTag(null);
        this.widgetTxt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full refresh bit, which the 0xc mask includes, so the first pass fills
                // the image and the text.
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
        // An unknown id returns false; a null passed for viewType is cast to Integer and then
        // unboxed for the int setter, which throws NullPointerException.
        if (BR.viewType == variableId) {
            setViewType((java.lang.Integer) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((java.lang.String) variable);
        }
        else if (BR.playBean == variableId) {
            setPlayBean((com.norbelia.wallpaper.beans.ret.ZujianBean.ZujianItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewType(@Nullable int ViewType) {
        // Stores only: no bit is set and no rebind is requested, so the views are not changed by
        // this call.
        this.mViewType = ViewType;
    }
    @Override
    public void setImgUrl(@Nullable java.lang.String ImgUrl) {
        // Stores only; executeBindings never reads mImgUrl, so the image comes from
        // playBean.cov_pic.
        this.mImgUrl = ImgUrl;
    }
    @Override
    public void setPlayBean(@Nullable com.norbelia.wallpaper.beans.ret.ZujianBean.ZujianItem PlayBean) {
        // Sets bit 0x4 and asks for a rebind; getPlayBean returns the new item at once, while the
        // views change only on the next pass.
        this.mPlayBean = PlayBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.playBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a setter that runs during this pass
        // from losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norbelia.wallpaper.beans.ret.ZujianBean.ZujianItem playBean = mPlayBean;
        java.lang.String playBeanTitle = null;
        java.lang.String playBeanCovPic = null;

        // A null item leaves the title and picture null, and both nulls are still passed to the
        // views below.
        if ((dirtyFlags & 0xcL) != 0) {


                // title and cov_pic are read as fields of the item, not through getters.
                if (playBean != null) {
                    // read playBean.title
                    playBeanTitle = playBean.title;
                    // read playBean.cov_pic
                    playBeanCovPic = playBean.cov_pic;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The placeholder drawable is resolved from the image view's own context on each pass;
            // the image and the text are both updated from the same snapshot of playBean.
            com.common.baselib.util.DataBindingHelper.loadImg(this.widgetImg, playBeanCovPic, AppCompatResources.getDrawable(this.widgetImg.getContext(), R.drawable.bg_img_place_holder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.widgetTxt, playBeanTitle);
        }
    }
}
