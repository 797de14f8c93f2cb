/*
 * Shows or hides the skeleton LinearLayout root from an ExploreViewModel's status LiveData: the
 * root is GONE when the current status reports an error and VISIBLE otherwise. The LiveData is
 * observed at local field 0, and its changes come through onFieldChange and onChangeStatus as bit
 * 0x1. setViewModel sets 0x2 and invalidateAll sets 0x4, and executeBindings takes and clears all
 * of them under the lock. Any set bit reruns the same read-and-apply step.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExploreSkeletonBindingImpl extends ExploreSkeletonBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ExploreSkeletonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExploreSkeletonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, which holds the status LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        this.skeletonExplore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Mask 0x7 covers 0x4, so the first pass reads the status and sets the visibility.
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
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.elrefen.explore.content.ui.viewmodel.ExploreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrefen.explore.content.ui.viewmodel.ExploreViewModel ViewModel) {
        // A null view model makes the next pass drop the LiveData observation and show the
        // skeleton.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatus(fieldId);
        }
        return false;
    }
    /**
     * Returns true only for a whole-value change, which has the base class schedule a rebind.
     */
    public final boolean onChangeStatus(int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps any bit set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        boolean viewModelStatusIsError = false;
        androidx.lifecycle.LiveData<com.elrefen.explore.content.ui.viewmodel.ExploreViewModel.Status> viewModelStatus = null;
        com.elrefen.explore.content.ui.viewmodel.ExploreViewModel.Status viewModelStatusGetValue = null;
        com.elrefen.explore.content.ui.viewmodel.ExploreViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Registering on every pass keeps slot 0 pointing at the current view model's
                // LiveData, or at nothing when there is none.
                updateLiveDataRegistration(0, viewModelStatus);

                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }

                // A null at any step leaves isError false.
                if (viewModelStatusGetValue != null) {
                    // read viewModel.status.getValue().isError()
                    viewModelStatusIsError = viewModelStatusGetValue.isError();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a status whose isError() is true gives GONE, while a null view model,
            // LiveData or value gives VISIBLE.
            this.skeletonExplore.setVisibility(viewModelStatusIsError ? View.GONE : View.VISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
