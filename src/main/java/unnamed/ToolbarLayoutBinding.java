/*
 * Keeps the toolbar's title in step with a ToolbarViewModel through data binding. Changes set bits
 * in mDirtyFlags under the object's lock: 0x1 when the observed title field changes, 0x2 when a
 * view model is set, 0x4 on invalidateAll. executeBindings then takes and clears the bits and, if
 * any is set, re-reads the title and puts it on the toolbar.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the toolbar layout (toolbar_layout) to a ToolbarViewModel: the toolbar shows its title,
 * observed as local field 0.
 */
public class ToolbarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @Nullable
    public ToolbarViewModel mViewModel;

    public ToolbarLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's tagged views into an array of one entry, the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ToolbarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than adding to them; 0x4 alone is enough for
                // executeBindings to redo the title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 2 is the view model's variable id; any other id is refused with false.
        if (2 == variableId) {
            setViewModel((ToolbarViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    // Local field 0 is the title field registered in executeBindings; returning
                    // true tells the base class the change matters.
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
            // Copying and zeroing inside the lock means changes arriving during this pass set
            // fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ToolbarViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title();
                }
                // Registering on every pass moves the observation to the current view model's
                // title, or drops it when there is none.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            // A null view model or a null title clears the toolbar's title.
            this.toolbar.setTitle(viewModelTitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
