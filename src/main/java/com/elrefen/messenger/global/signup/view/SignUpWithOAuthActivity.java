/*
 * Hosts the OAuth sign-up screen. It copies the four extra fields into the view model, binds the
 * layout and toolbar to it, and sets the toolbar as the action bar. Resume, pause and back presses
 * are forwarded to the view model. The activity finishes itself once the view model's completed
 * flag reads true.
 */
package com.elrefen.messenger.global.signup.view;

import com.elrefen.messenger.R;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.elrefen.ui.utils.databinding.adapter.OnPropertyChangedCallbackAdapter;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.ScreenActivity;
import unnamed.ScreenName;
import unnamed.SignUpWithOAuthBinding;
import unnamed.SignUpWithOAuthViewModel;

@ScreenName("sign_up_with_oauth")
@ScreenActivity
public class SignUpWithOAuthActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before initBinding, so the layout binds against a view model that already
		// holds the sign-up values.
		populateViewModel();
		initBinding();
        // setupToolbar reads binding.toolbarLayout, so it must follow initBinding, which creates
        // the binding.
        setupToolbar();
		observeCompletion();
	}

    private void populateViewModel() {
		viewModel.email().set(email);
		viewModel.oAuthToken().set(oAuthToken);
		viewModel.nicknameProposal().set(nicknameProposal);
		viewModel.signUpSessionToken().set(signUpSessionToken);
	}

	private void initBinding() {
		binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_with_oauth);
		binding.setViewModel(viewModel);
        binding.toolbarLayout.setViewModel(viewModel.toolbarViewModel());
	}

    private void setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar);
        initNavigation();
    }

	private void observeCompletion() {
		// Any change to completed lands here; the screen closes once the flow is completed.
		viewModel.completed().addOnPropertyChangedCallback(new OnPropertyChangedCallbackAdapter(() -> finishIfCompleted()));
	}

	private void finishIfCompleted() {
		// The callback fires on any change, including a switch back to false. The flag is
		// therefore read again, and only a true value closes the screen.
		if (viewModel.completed().get()) {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		viewModel.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		viewModel.onPause();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so a back press does nothing here beyond what the
		// view model does with it.
		viewModel.onBackPressed();
	}

    @Override
    protected ActivityComponent<SignUpWithOAuthActivity> createComponent(ComponentBuilder builder) {
		return builder.plus(new AlbumsListModule(this));
	}

    public interface SignUpComponent extends ActivityComponent<SignUpWithOAuthActivity> {

	}

	// Filled from the intent extras by SignUpWithOAuthActivity$$ExtraInjector
	protected String email;
	protected String oAuthToken;
	protected String nicknameProposal;
	protected String signUpSessionToken;

	public SignUpWithOAuthViewModel viewModel;
	private SignUpWithOAuthBinding binding;
}
