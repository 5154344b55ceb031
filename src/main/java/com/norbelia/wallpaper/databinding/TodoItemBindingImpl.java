package com.norbelia.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelia.wallpaper.BR;
import com.norbelia.wallpaper.R;

/**
 * No binding expressions: every view is found by its id, and the only dirty bit is the
 * full refresh 0x4.
 */
public class TodoItemBindingImpl extends TodoItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Here slot order matches the superclass's parameter order, 1 to 4, so the constructor
        // casts read straight down.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etItemText, 1);
        sViewsWithIds.put(R.id.ivItemDelete, 2);
        sViewsWithIds.put(R.id.ivItemIcon, 3);
        sViewsWithIds.put(R.id.ivItemIconPreview, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TodoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TodoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the full-refresh bit 0x4 pending, replacing the all-ones initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // BR ids decide the routing; an unknown id returns false so the caller learns this binding
        // has no such variable.
        if (BR.mBean == variableId) {
            setMBean((com.norbelia.wallpaper.database.entity.TodoListWidgetItem) variable);
        }
        else if (BR.viewType == variableId) {
            // The value must be an Integer; it is unboxed to int when passed on.
            setViewType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMBean(@Nullable com.norbelia.wallpaper.database.entity.TodoListWidgetItem MBean) {
        // Only stores the bean; no dirty bit is set, which fits executeBindings reading no
        // variables.
        this.mMBean = MBean;
    }
    @Override
    public void setViewType(@Nullable int ViewType) {
        this.mViewType = ViewType;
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
}
