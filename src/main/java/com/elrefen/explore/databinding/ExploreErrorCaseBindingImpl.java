/*
 * Binds the error layout to an ExploreViewModel. It watches the view model's status LiveData and
 * passes its loading flag to the container, and it sends taps on the action button to the view
 * model. Bits in mDirtyFlags record what changed: setViewModel sets one, LiveData changes arriving
 * through onFieldChange set another, and invalidateAll sets a third. executeBindings takes and
 * clears all of them in one locked step before it touches any view. The binding must be built
 * through the public constructor, which maps the views and requests the first full bind.
 */
package com.elrefen.explore.databinding;

import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrefen.explore.R;

public class ExploreErrorCaseBindingImpl extends ExploreErrorCaseBinding implements com.elrefen.explore.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions, so mapBindings finds them by id. The
        // title goes to slot 2 and the subtitle to slot 3 of the four-slot array, while slots 0
        // and 1 are found from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_error_title, 2);
        sViewsWithIds.put(R.id.tv_error_subtitle, 3);
    }
    @Nullable
    public final android.view.View.OnClickListener actionClickCallback;

    public ExploreErrorCaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExploreErrorCaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, and slot 0 of those holds the status LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.errorCaseActionButton.setTag(null);
        this.errorCaseContainer.setTag(null);
        setRootTag(root);
        // listeners
        actionClickCallback = new com.elrefen.explore.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x4 set, so the first executeBindings also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because the mask 0x7 covers 0x4, a full invalidation
                // makes every block in executeBindings run.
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
        // Returns false for any id other than 2, which tells the caller that this layout has no
        // such variable.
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
        // The view model is only stored here and read again in executeBindings. A null one leaves
        // the loading flag false and drops the LiveData observation.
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
     * Returns true only for a whole-value change, which has the base class schedule a rebind;
     * other field ids are ignored.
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
            // Clearing the flags under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean viewModelStatusIsLoading = false;
        androidx.lifecycle.LiveData<com.elrefen.explore.content.ui.viewmodel.ExploreViewModel.Status> viewModelStatus = null;
        com.elrefen.explore.content.ui.viewmodel.ExploreViewModel.Status viewModelStatusGetValue = null;
        com.elrefen.explore.content.ui.viewmodel.ExploreViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x2. Since 0x2 & 0x7 is nonzero, the status is
        // read again; since 0x2 & 0x4 is zero, the listener is not attached again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Called even when the LiveData is null, so a replaced or removed view model stops
                // being observed and the new LiveData, if any, takes slot 0.
                updateLiveDataRegistration(0, viewModelStatus);

                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }

                // A missing view model, LiveData or value leaves the loading flag false.
                if (viewModelStatusGetValue != null) {
                    // read viewModel.status.getValue().isLoading()
                    viewModelStatusIsLoading = viewModelStatusGetValue.isLoading();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on a full invalidation.
            this.errorCaseActionButton.setOnClickListener(actionClickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // MediaSessionCompat.a receives the container and the loading flag whenever any of the
            // three bits is set.
            MediaSessionCompat.a(this.errorCaseContainer, viewModelStatusIsLoading);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.elrefen.explore.content.ui.viewmodel.ExploreViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onErrorActionClicked();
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
