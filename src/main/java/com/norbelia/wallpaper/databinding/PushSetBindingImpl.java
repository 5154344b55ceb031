/*
 * Connects the activity_push_set layout to PushSetBinding by looking up its views by id. Unlike
 * the other screens, the root is not a public field, so this class keeps it in a private field
 * only to clear its tag. The layout has no variables, so the dirty flag only tracks whether a
 * rebind is pending.
 */
package com.norbelia.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.R;
import com.norbelia.wallpaper.widget.SimpleToolbar;

public class PushSetBindingImpl extends PushSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 hold the views mapped by id. Slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pushAllSet, 1);
        sViewsWithIds.put(R.id.pushCommentSet, 2);
        sViewsWithIds.put(R.id.pushHotSet, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    /**
     * The root ConstraintLayout is held here because the superclass exposes no field for it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public PushSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the root plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PushSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.pushHotSet is in slot 3, so bindings[3] becomes pushHotSet. Since the
        // first three are plain Views, the casts never check which setting view each one is.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (SimpleToolbar) bindings[4]
            );
        // Slot 0 is always the root view that mapBindings walked.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag used during mapping from the root, then records this binding on it with
        // setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single pending bit. requestRebind makes executeBindings run later, and that
                // call resets the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the flag under the lock that guards every write to it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll stores 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
