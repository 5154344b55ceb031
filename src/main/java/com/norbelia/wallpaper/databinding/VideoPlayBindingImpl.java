/*
 * Keeps the views of one wallpaper item screen in step with three inputs: a list item bean, a flag
 * for the preview apps and time, and a flag that shows or hides the main controls. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock, derives extra bits from the values it reads, and updates
 * only the views whose inputs changed. invalidateAll sets a bit that every check includes, so the
 * first pass after construction fills every bound view.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.util.DataBindingHelper;
import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;

public class VideoPlayBindingImpl extends VideoPlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id, not by a binding marker; the value is their slot
        // in the bindings array, so info_bottom_view lands in slot 13 and info_title_bar in slot
        // 14, the last two of the 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_bottom_view, 13);
        sViewsWithIds.put(R.id.info_title_bar, 14);
    }
    /**
     * Pending work as bits: 0x2 videoBean, 0x4 showPreviewApp, 0x8 showElement, 0x10 full refresh.
     * executeBindings adds derived bits to its local copy only: 0x20/0x40 for showElement
     * false/true, 0x80/0x100 for video_size set/null, and 0x200/0x400 for the tag list condition
     * false/true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 15-slot array, one slot per bound or
        // id-carrying view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private VideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the constructor parameters of VideoPlayBinding; slot 0 is
        // the root ConstraintLayout, passed in as container.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.common.baselib.widget.SimpleCornerTextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.common.baselib.widget.SimpleCornerTextView) bindings[13]
            , (com.common.baselib.widget.SimpleCornerTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the marker tags that mapBindings used to locate each bound view; the two id-only
        // views in slots 13 and 14 are not in this list.
        this.author.setTag(null);
        this.backIv.setTag(null);
        this.container.setTag(null);
        this.ivCover.setTag(null);
        this.paperTitle.setTag(null);
        this.previewApps.setTag(null);
        this.previewBt.setTag(null);
        this.previewTime.setTag(null);
        this.setLockScreen.setTag(null);
        this.setWallpaper.setTag(null);
        this.starBt.setTag(null);
        this.tagList.setTag(null);
        this.wxSkin.setTag(null);
        // Registers this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them: 0x10 alone is enough because every
                // mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter or by invalidateAll has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.authorInfo == variableId) {
            setAuthorInfo((com.norbelia.wallpaper.beans.ret.AuthorInfoBean) variable);
        }
        else if (BR.videoBean == variableId) {
            setVideoBean((com.norbelia.wallpaper.beans.ret.PaperListBean.ListBean) variable);
        }
        else if (BR.showPreviewApp == variableId) {
            setShowPreviewApp((java.lang.Boolean) variable);
        }
        else if (BR.showElement == variableId) {
            setShowElement((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthorInfo(@Nullable com.norbelia.wallpaper.beans.ret.AuthorInfoBean AuthorInfo) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mAuthorInfo; the author text comes from videoBean.
        this.mAuthorInfo = AuthorInfo;
    }
    @Override
    public void setVideoBean(@Nullable com.norbelia.wallpaper.beans.ret.PaperListBean.ListBean VideoBean) {
        // Marks bit 0x2, notifies observers of BR.videoBean and schedules a rebind; the views
        // change on the next executeBindings, not in this call.
        this.mVideoBean = VideoBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.videoBean);
        super.requestRebind();
    }
    @Override
    public void setShowPreviewApp(@Nullable java.lang.Boolean ShowPreviewApp) {
        // Bit 0x4 drives only the visibility of previewApps and previewTime.
        this.mShowPreviewApp = ShowPreviewApp;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showPreviewApp);
        super.requestRebind();
    }
    @Override
    public void setShowElement(@Nullable java.lang.Boolean ShowElement) {
        // Bit 0x8 drives the visibility of seven controls and, together with the item's tags, of
        // tagList.
        this.mShowElement = ShowElement;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showElement);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered and there is no
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once so every view in this pass sees the same values.
        com.norbelia.wallpaper.beans.ret.PaperListBean.ListBean videoBean = mVideoBean;
        java.lang.Boolean showPreviewApp = mShowPreviewApp;
        java.lang.Boolean showElement = mShowElement;
        boolean videoBeanVideoSizeNull = false;
        java.lang.String stringValueOfAuthor = null;
        java.lang.String videoBeanColl_count = null;
        boolean boxingShowPreviewApp = false;
        java.lang.String videoBeanVideoSize = null;
        java.lang.String videoBeanImage = null;
        java.lang.String videoBeanGetAuthor = null;
        boolean showElement1 = false;
        boolean videoBeanTagsNotNull = false;
        boolean videoBeanTagsNotEmpty = false;
        boolean showTagList = false;
        java.lang.String videoBeanTags = null;
        java.lang.String videoBeanUrl = null;
        java.lang.String videoBeanTitle = null;
        java.lang.String videoBeanCover = null;

        // 0x12 means the item changed or a full refresh. A null item leaves title, count, author
        // and video_size null, and a null author still yields the text "@null" through string
        // concatenation.
        if ((dirtyFlags & 0x12L) != 0) {
            if (videoBean != null) {
                // read videoBean.video_size
                videoBeanVideoSize = videoBean.getVideo_size();
                // read videoBean.title
                videoBeanTitle = videoBean.getTitle();
                // read videoBean.coll_count
                videoBeanColl_count = videoBean.getColl_count();
                // read videoBean.author
                videoBeanGetAuthor = videoBean.getAuthor();
            }
            // read videoBean.video_size == null
            videoBeanVideoSizeNull = videoBeanVideoSize == null;
            // Records which cover source the later blocks must read: 0x100 asks for the URL, 0x80
            // for the image.
            if(videoBeanVideoSizeNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

                // read ("@") + (videoBean.author)
                stringValueOfAuthor = ("@") + (videoBeanGetAuthor);
        }
        // safeUnbox turns a null Boolean into false, so an unset flag hides both preview views.
        if ((dirtyFlags & 0x14L) != 0) {
                // read Boolean.valueOf(showPreviewApp)
                boxingShowPreviewApp = ViewDataBinding.safeUnbox(showPreviewApp);
        }
        // 0x1a covers the item, showElement and a full refresh, because the tag list depends on
        // both inputs.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read Boolean.valueOf(showElement)
                showElement1 = ViewDataBinding.safeUnbox(showElement);
            // 0x40 or 0x20 tells the next block whether the tags need reading at all.
            if(showElement1) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // Reads only the item fields that the derived bits asked for; a change to showPreviewApp
        // alone sets none of them and skips this block.
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The URL is needed only when video_size is null.
            if ((dirtyFlags & 0x100L) != 0 && videoBean != null) {
                // read videoBean.url
                videoBeanUrl = videoBean.getUrl();
            }
            // Tags are read only when showElement is true; otherwise videoBeanTagsNotNull stays
            // false.
            if ((dirtyFlags & 0x40L) != 0) {
                if (videoBean != null) {
                    // read videoBean.tags
                    videoBeanTags = videoBean.getTags();
                }
                // read videoBean.tags != null
                videoBeanTagsNotNull = videoBeanTags != null;
            }
            // The image is needed only when video_size is set.
            if ((dirtyFlags & 0x80L) != 0 && videoBean != null) {
                // read videoBean.image
                videoBeanImage = videoBean.getImage();
            }
        }
        // videoBeanTagsNotNull is reused to hold showElement && tags != null; 0x400 asks the next
        // step to check for emptiness.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read showElement && (videoBean.tags != null)
                videoBeanTagsNotNull = showElement1 && videoBeanTagsNotNull;
            if(videoBeanTagsNotNull) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // Example: video_size "12MB" set 0x80, so the cover is the image; a null video_size set
        // 0x100, so the cover is the URL.
        if ((dirtyFlags & 0x12L) != 0) {
                // read videoBean.video_size == null ? videoBean.url : videoBean.image
                videoBeanCover = ((videoBeanVideoSizeNull) ? (videoBeanUrl) : (videoBeanImage));
        }
        // tags is a String here, so an empty string "" makes videoBeanTagsNotEmpty false and hides
        // tagList just as a null does.
        if ((dirtyFlags & 0x400L) != 0) {
            if (videoBean != null) {
                videoBeanTags = videoBean.getTags();
            }
                // read !videoBean.tags.isEmpty()
                videoBeanTagsNotEmpty = !(videoBeanTags != null ? videoBeanTags.isEmpty() : false);
        }
        // Worked example: setShowElement(true) alone gives flags 0x8, then 0x48, then 0x448 when
        // tags is "a,b", so showTagList is true; with false the chain runs 0x8, 0x28, 0x228 and
        // showTagList is false.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read showElement && (videoBean.tags != null) && !videoBean.tags.isEmpty()
                showTagList = videoBeanTagsNotNull ? videoBeanTagsNotEmpty : false;
        }

        // 0x18 means showElement changed or a full refresh; the same flag is passed to
        // DataBindingHelper.showView for seven controls.
        if ((dirtyFlags & 0x18L) != 0) {
            DataBindingHelper.showView(this.author, showElement1);
            DataBindingHelper.showView(this.backIv, showElement1);
            DataBindingHelper.showView(this.paperTitle, showElement1);
            DataBindingHelper.showView(this.previewBt, showElement1);
            DataBindingHelper.showView(this.setLockScreen, showElement1);
            DataBindingHelper.showView(this.setWallpaper, showElement1);
            DataBindingHelper.showView(this.wxSkin, showElement1);
        }
        // Only an item change or a full refresh updates the texts and the cover, and the cover is
        // loaded with no placeholder drawable.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.author, stringValueOfAuthor);
            com.common.baselib.util.DataBindingHelper.loadImg(this.ivCover, videoBeanCover, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paperTitle, videoBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.starBt, videoBeanColl_count);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            DataBindingHelper.showView(this.previewApps, boxingShowPreviewApp);
            DataBindingHelper.showView(this.previewTime, boxingShowPreviewApp);
        }
        // Also runs when only the item changes, because new tags can flip the tag list even when
        // showElement stays the same.
        if ((dirtyFlags & 0x1aL) != 0) {
            DataBindingHelper.showView(this.tagList, showTagList);
        }
    }
}
