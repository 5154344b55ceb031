/*
 * Builds the concrete fast-login binding. mapBindings fills seven slots from the id table. Slots 1
 * to 6 go to the base-class view fields in matching order, and slot 0, the root LinearLayout, is
 * kept locally. No variables or observed fields exist, so mDirtyFlags holds only 0x1 after
 * invalidateAll or 0 after executeBindings, and hasPendingBindings reports which.
 */
package com.norbelia.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.wallpaper.R;

/**
 * No binding expressions: every view is found by its id, and the only dirty bit is the
 * full refresh 0x1.
 */
public class DialogFastLoginBindingImpl extends DialogFastLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids are listed in the same order as the base constructor's parameters, so slot n is
        // the n-th view argument; for example R.id.phone is slot 4 and is passed fourth.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.agreementCheck, 1);
        sViewsWithIds.put(R.id.fastLoginBt, 2);
        sViewsWithIds.put(R.id.iv_login_close, 3);
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id.switchPhone, 5);
        sViewsWithIds.put(R.id.userRule, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * invalidateAll replaces this value with 0x1 before the constructor finishes.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogFastLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogFastLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
