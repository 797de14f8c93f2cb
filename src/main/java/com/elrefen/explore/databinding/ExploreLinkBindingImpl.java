/*
 * Binds a link layout to a LinkViewModel: the label is copied to linkButton when the view model is
 * set or the binding is invalidated, and a tap runs the view model's command. mDirtyFlags uses 0x1
 * for a new view model and 0x2 for a full invalidation, and executeBindings snapshots and clears
 * them under the lock. Nothing is observed, so a changed label appears only after setViewModel or
 * invalidateAll.
 */
package com.elrefen.explore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExploreLinkBindingImpl extends ExploreLinkBinding implements com.elrefen.explore.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone, so both slots come from layout tags.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener linkClickCallback;

    public ExploreLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the FrameLayout root and slot 1 the link text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ExploreLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.linkButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        linkClickCallback = new com.elrefen.explore.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches both the label mask 0x3 and the listener mask 0x2, so the first pass
                // sets the text and attaches the listener.
                mDirtyFlags = 0x2L;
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
            setViewModel((com.elrefen.explore.content.ui.viewmodel.LinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.elrefen.explore.content.ui.viewmodel.LinkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, so the next pass updates the label without attaching the listener
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabel = null;
        com.elrefen.explore.content.ui.viewmodel.LinkViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the label null, which clears the button's text.
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.linkButton.setText(viewModelLabel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on full invalidation because the listener object never changes.
            this.linkButton.setOnClickListener(linkClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.command
        com.elrefen.messenger.ui.component.view.actions.ActionCommand viewModelCommand = null;
        // viewModel.command != null
        boolean viewModelCommandJavaLangObjectNull = false;
        // viewModel
        com.elrefen.explore.content.ui.viewmodel.LinkViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // read viewModel.command
            viewModelCommand = viewModel.getCommand();
            // viewModel.command != null
            viewModelCommandJavaLangObjectNull = (viewModelCommand) != (null);
            if (viewModelCommandJavaLangObjectNull) {

                viewModelCommand.execute();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
