/*
 * Binds one grid cell to four variables: a PaperListBean.ListBean, an image URL, a paper type and
 * a view type. Each setter stores its value, sets one bit in mDirtyFlags under the object lock and
 * requests a rebind. executeBindings then takes and clears all bits and rewrites only the views
 * whose inputs changed. Bean fields fill three texts and pick the select, star and label icons,
 * while delete mode, paper type and view type decide what is visible. The constructor calls
 * invalidateAll so that the first pass writes every view.
 */
package com.norbelia.wallpaper.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.common.baselib.util.DataBindingHelper;
import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.beans.ret.PaperListBean;
import com.norbelia.wallpaper.widget.OblongImageView;

public class GridPicBindingImpl extends GridPicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // phoneCanUse goes to slot 8 and starLayout to slot 9. The constructor hands these on as
        // the fifth TextView and the LinearLayout.
        sViewsWithIds.put(R.id.phoneCanUse, 8);
        sViewsWithIds.put(R.id.starLayout, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GridPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-element array indexed by slot, 0 to 9, which the
        // private constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GridPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (OblongImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[3]
            );
        // The tags read by mapBindings are cleared on the seven bound views and the root; the two
        // views found by id get no such call.
        this.commentNum.setTag(null);
        this.deleteCheck.setTag(null);
        this.desc.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picPreview.setTag(null);
        this.star.setTag(null);
        this.starNum.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Casts the value to the type of the matching setter. A wrong type throws
        // ClassCastException, and a null viewType or paperType throws NullPointerException when it
        // is unboxed to int. An unknown id returns false.
        if (BR.viewType == variableId) {
            setViewType((Integer) variable);
        }
        else if (BR.paperType == variableId) {
            setPaperType((Integer) variable);
        }
        else if (BR.playBean == variableId) {
            setPlayBean((PaperListBean.ListBean) variable);
        }
        else if (BR.imgUrl == variableId) {
            setImgUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewType(int ViewType) {
        this.mViewType = ViewType;
        synchronized(this) {
            // Bit 0x1 only reaches the 0x17 masks, so a new view type recomputes the star count
            // visibility but leaves texts, icons and title visibility alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewType);
        super.requestRebind();
    }

    @Override
    public void setPaperType(int PaperType) {
        this.mPaperType = PaperType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.paperType);
        super.requestRebind();
    }

    @Override
    public void setPlayBean(@Nullable PaperListBean.ListBean PlayBean) {
        this.mPlayBean = PlayBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.playBean);
        super.requestRebind();
    }

    @Override
    public void setImgUrl(@Nullable String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            // Bit 0x8 is tested only by mask 0x18, so a new URL reloads the preview and nothing
            // else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.imgUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter called during the
            // pass sets bits for the next pass instead of having them erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewType = mViewType;
        int paperType = mPaperType;
        PaperListBean.ListBean playBean = mPlayBean;
        String imgUrl = mImgUrl;
        Boolean collected = null;
        String collCount = null;
        String title = null;
        String commentCount = null;
        Drawable selectDrawable = null;
        Drawable starDrawable = null;
        Drawable labelDrawable = null;
        boolean deleteMode = false;
        boolean notDeleteMode = false;
        boolean showDesc;
        boolean showStarNum = false;

        // Values from the bean are worked out only when viewType, paperType, playBean or the
        // full-rebind bit is set.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                Integer type = null;
                boolean selected = false;
                // With a null bean the texts stay null and selected stays false. The null
                // collected flag and type unbox to false and 0, which gives the unselect, empty
                // star and labelj icons.
                if (playBean != null) {
                    collCount = playBean.getColl_count();
                    collected = playBean.isCollected();
                    type = playBean.getType();
                    title = playBean.getTitle();
                    commentCount = playBean.getComment_count();
                    selected = playBean.getSelected();
                }
                dirtyFlags |= selected ? 0x400L : 0x200L;
                boolean isCollected = ViewDataBinding.safeUnbox(collected);
                int typeValue = ViewDataBinding.safeUnbox(type);
                selectDrawable = AppCompatResources.getDrawable(deleteCheck.getContext(),
                        selected ? R.drawable.ic_select : R.drawable.ic_unselect);
                dirtyFlags |= isCollected ? 0x1000L : 0x800L;
                starDrawable = AppCompatResources.getDrawable(star.getContext(),
                        isCollected ? R.drawable.icon_stared : R.drawable.icon_star);
                // Example: type 1 picks labeld; any other type, including a null type unboxed to
                // 0, picks labelj.
                boolean typeOne = typeValue == 1;
                dirtyFlags |= typeOne ? 0x100L : 0x80L;
                labelDrawable = AppCompatResources.getDrawable(label.getContext(),
                        typeOne ? R.drawable.labeld : R.drawable.labelj);
            }
            // Delete mode is read in the wider 0x17 block because title and star count visibility
            // depend on it even when only paperType or viewType changed. A null bean counts as not
            // in delete mode.
            if (playBean != null) {
                deleteMode = playBean.getDeleteMode();
            }
            notDeleteMode = !deleteMode;
            dirtyFlags |= notDeleteMode ? 0x4000L : 0x2000L;
        }
        // the title is only shown outside delete mode for paper type 1
        showDesc = (dirtyFlags & 0x4000L) != 0 && paperType == 1;
        // Example: paperType 1 with the bean out of delete mode sets 0x4000, so showDesc stays
        // true and 0x40 is set. In delete mode, or with paperType 2, it ends false and 0x20 is
        // set.
        if ((dirtyFlags & 0x17L) != 0) {
            if (!notDeleteMode) {
                showDesc = false;
            }
            dirtyFlags |= showDesc ? 0x40L : 0x20L;
        } else {
            showDesc = false;
        }
        long starNumFlags = dirtyFlags & 0x17L;
        if (starNumFlags != 0) {
            // Example: showDesc true with viewType 2 shows the star count; viewType 3 hides it
            // while the title stays visible.
            showStarNum = showDesc && (dirtyFlags & 0x40L) != 0 && viewType != 3;
        }

        // The check box visibility follows deleteMode and the star follows its negation.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.commentNum, commentCount);
            ImageViewBindingAdapter.setImageDrawable(this.deleteCheck, selectDrawable);
            DataBindingHelper.showView(this.deleteCheck, deleteMode);
            TextViewBindingAdapter.setText(this.desc, title);
            ImageViewBindingAdapter.setImageDrawable(this.label, labelDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.star, starDrawable);
            DataBindingHelper.showView(this.star, notDeleteMode);
            TextViewBindingAdapter.setText(this.starNum, collCount);
        }
        // Title visibility is redone on paperType or bean changes but not on viewType alone, since
        // 0x1 is not in 0x16.
        if ((dirtyFlags & 0x16L) != 0) {
            DataBindingHelper.showView(this.desc, showDesc);
        }
        // A placeholder drawable is fetched on each reload and passed along with the URL, which
        // may be null.
        if ((dirtyFlags & 0x18L) != 0) {
            DataBindingHelper.loadCommentImage(this.picPreview, imgUrl,
                    AppCompatResources.getDrawable(this.picPreview.getContext(), R.drawable.bg_img_place_holder));
        }
        if (starNumFlags != 0) {
            DataBindingHelper.showView(this.starNum, showStarNum);
        }
    }
    // dirty flag: 0x1 viewType, 0x2 paperType, 0x4 playBean, 0x8 imgUrl, 0x10 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
