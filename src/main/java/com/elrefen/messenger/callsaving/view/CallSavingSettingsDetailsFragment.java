/*
 * Settings screen with one switch for saving all calls. User toggles and the back press go to the
 * presenter, which drives this view back through the CallSavingSettingsView methods: switch state,
 * description text and an error snackbar. The presenter is attached in onViewCreated and told of
 * onDestroy. Switch changes made by the presenter temporarily remove the listener, so they are not
 * reported back to it as user input.
 */
package com.elrefen.messenger.callsaving.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.elrefen.messenger.R;

import unnamed.ActivityComponent;
import unnamed.BaseFragment;
import unnamed.BackPressListener;
import unnamed.CallSavingSettingsPresenter;
import unnamed.CallSavingSettingsView;
import unnamed.ComponentBuilder;

public class CallSavingSettingsDetailsFragment extends BaseFragment
        implements CompoundButton.OnCheckedChangeListener, CallSavingSettingsView, BackPressListener {

    @BindView(R.id.container) protected View containerView;
    @BindView(R.id.save_all_calls_switch) protected SwitchCompat saveAllCallsSwitchView;
    @BindView(R.id.save_all_calls_description) protected TextView saveAllCallsDescriptionView;

    /**
     * Must be assigned from outside before onViewCreated; nothing in this class sets it.
     */
    public CallSavingSettingsPresenter presenter;

    /**
     * Holds the indefinite snackbar so hideSnackbar can dismiss it; null while none is shown.
     */
    private Snackbar snackbar;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_call_saving_settings_details, container, false);
    }

    /**
     * The views are bound and the listener set before the presenter is attached, so the presenter
     * can update the switch and description right away.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindSwitchListener();
        presenter.attachView(this);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        getHostActivity().setTitle(R.string.call_saving_details_title);
    }

    private void bindSwitchListener() {
        saveAllCallsSwitchView.setOnCheckedChangeListener(this);
    }

    private void unbindSwitchListener() {
        saveAllCallsSwitchView.setOnCheckedChangeListener(null);
    }

    @Override public void showEnabledDescription() {
        saveAllCallsDescriptionView.setText(R.string.call_saving_details_enabled_text);
    }

    @Override public void checkSwitch() {
        setSwitchChecked(true);
    }

    @Override public void showDisabledDescription() {
        saveAllCallsDescriptionView.setText(R.string.call_saving_details_disabled_text);
    }

    @Override public void uncheckSwitch() {
        setSwitchChecked(false);
    }

    @Override public void showSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar up until hideSnackbar dismisses it.
        snackbar = Snackbar.make(containerView, R.string.featureburger_error_check_network, Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

    @Override public void hideSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Example: checkSwitch removes the listener, so setChecked(true) does not reach
     * onCheckedChanged and call presenter.setSaveAllCalls, then reattaches it for user toggles.
     */
    private void setSwitchChecked(boolean checked) {
        unbindSwitchListener();
        saveAllCallsSwitchView.setChecked(checked);
        bindSwitchListener();
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setSaveAllCalls(isChecked);
    }

    /**
     * On leaving, the switch's final state goes to the presenter for confirmation.
     */
    @Override public void onBackPressed() {
        presenter.confirmSaveAllCalls(saveAllCallsSwitchView.isChecked());
    }

    @Override public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    public interface FragmentSubcomponent extends ActivityComponent<CallSavingSettingsDetailsFragment> {
    }

    public interface FragmentComponentProvider {
        FragmentSubcomponent getFragmentSubcomponent();
    }

    @Override protected ActivityComponent<CallSavingSettingsDetailsFragment> createComponent(
            ComponentBuilder builder) {
        // Creates this fragment's subcomponent from the supplied builder.
        return builder.plus();
    }

}
