package com.elrefen.messenger.global.signup.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import unnamed.ActivityComponent;
import unnamed.ActivityMarker;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.PropertyChangeRunner;
import unnamed.ScreenName;
import unnamed.SignUpWithOAuthBinding;
import unnamed.SignUpWithOAuthViewModel;

@ScreenName(name = "sign_up_with_oauth")
@ActivityMarker
public class SignUpWithOAuthActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent extras go into the view model before the layout is bound, so the binding
		// starts from these values.
		populateViewModel();
		initBinding();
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
		binding = DataBindingUtil.setContentView(this, 2130903083);
		binding.setViewModel(viewModel);
        binding.toolbarLayout.setViewModel(viewModel.toolbarViewModel());
	}

    private void setupToolbar() {
        setActionBarToolbar(binding.toolbarLayout.toolbar);
        showHomeAsUp();
    }

	private void observeCompletion() {
		// Any change to completed lands here; the screen closes only when the new value is false.
		viewModel.completed().addOnPropertyChangedCallback(new PropertyChangeRunner(() -> finishIfNotCompleted()));
	}

	private void finishIfNotCompleted() {
		if (!viewModel.completed().get()) {
			closeScreen();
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
		// super is not called, so the view model decides what back does.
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
