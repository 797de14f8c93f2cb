/*
 * Data binding for the OAuth sign-up screen: it maps six views from the layout, shows the view
 * model's email, nickname and error fields, pushes nickname edits back to the view model and
 * forwards sign-up taps. Changes set bits in mDirtyFlags (a field change, a new view model or a
 * full invalidate), and executeBindings reads and clears them, rebinding only the views whose bit
 * or a broader bit is set. The included toolbar binding is rebound and checked for pending work
 * along with this one.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrefen.messenger.R;

/**
 * Binds the OAuth sign-up layout (R.layout.activity_sign_up_with_oauth) to a SignUpWithOAuthViewModel: its email, the
 * nickname (edited back into the view model), the error and the sign-up button; the toolbar is
 * the included toolbar layout's own binding.
 */
public class SignUpWithOAuthBinding extends ViewDataBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The included toolbar layout's root, found by its id at index 5.
        sViewsWithIds.put(R.id.toolbar_layout, 5);
    }
    @NonNull
    public final ToolbarLayoutBinding toolbarLayout;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final EditText nicknameInput;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final Button signUpButton;
    @Nullable
    public SignUpWithOAuthViewModel mViewModel;

    public SignUpWithOAuthBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the layout's six views: the root at index 0, the four tagged views at
        // 1 to 4, and the toolbar root at 5 by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SignUpWithOAuthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: the view model's email, nickname and error.
        super(bindingComponent, root, 3);
        this.emailText = (TextView) bindings[1];
        // Clearing each view's tag removes the binding marker that mapBindings used to find it.
        this.emailText.setTag(null);
        this.nicknameInput = (EditText) bindings[2];
        this.nicknameInput.setTag(null);
        this.errorText = (TextView) bindings[3];
        this.errorText.setTag(null);
        this.signUpButton = (Button) bindings[4];
        this.signUpButton.setTag(null);
        this.toolbarLayout = DataBindingUtil.bind((View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners: the edited nickname goes back to the view model, a tap on the button signs up
        this.nicknameInput.addTextChangedListener(nicknameInputAttrChanged);
        this.signUpButton.setOnClickListener(signUpClickCallback);
        // Queues a first full rebind; without a view model, it sets the three texts to null.
        invalidateAll();
    }

    public final TextWatcher nicknameInputAttrChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            SignUpWithOAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Every edit writes the text back; the rebind this causes sets the same text into
                // the view, which TextViewBindingAdapter.setText skips when the content is
                // unchanged, so the loop stops there.
                viewModel.nicknameProposal().set(s.toString());
            }
        }
    };

    public final View.OnClickListener signUpClickCallback = view -> {
        SignUpWithOAuthViewModel viewModel = mViewModel;
        // A tap with no view model set does nothing.
        if (viewModel != null) {
            viewModel.onSignUpClicked();
        }
    };

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x10 is part of every mask in executeBindings, so it rebinds all three
                // texts.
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
        // With nothing pending here, the toolbar binding's state decides.
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((SignUpWithOAuthViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SignUpWithOAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x8, which is also in every mask, so all three fields are read
            // from it again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0-2 set flags 0x1-0x4.
        if (localFieldId >= 0 && localFieldId <= 2) {
            synchronized(this) {
                    // Field 0 is the email, 1 the nickname and 2 the error: a change of the error
                    // field sets 0x4.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock; a change that arrives while the views
            // are being set marks them dirty again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelEmail = null;
        ObservableField<String> viewModelNicknameProposal = null;
        ObservableField<String> viewModelError = null;
        SignUpWithOAuthViewModel viewModel = mViewModel;

        // 0x19 means email (0x1), view model (0x8) or full rebind (0x10); the masks below swap 0x1
        // for 0x2 and 0x4.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email();
                }
                // Re-registers field 0 on the current email field so its later changes reach
                // onFieldChange; a null value drops the old registration.
                updateRegistration(0, viewModelEmail);
            TextViewBindingAdapter.setText(this.emailText, viewModelEmail != null ? viewModelEmail.get() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.nicknameProposal
                    viewModelNicknameProposal = viewModel.nicknameProposal();
                }
                updateRegistration(1, viewModelNicknameProposal);
            TextViewBindingAdapter.setText(this.nicknameInput, viewModelNicknameProposal != null ? viewModelNicknameProposal.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.error
                    viewModelError = viewModel.error();
                }
                updateRegistration(2, viewModelError);
            TextViewBindingAdapter.setText(this.errorText, viewModelError != null ? viewModelError.get() : null);
        }
        // The included toolbar binding runs its own pending bindings in the same pass.
        toolbarLayout.executePendingBindings();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.nicknameProposal
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
