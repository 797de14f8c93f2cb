/*
 * Drives the top bar of a voice call screen, which holds a network quality indicator, a call type
 * label and minimize and close buttons. The presenter is attached in onCreateView and handed to
 * the call state machine in onActivityCreated, and it then drives the bar through the Ui methods.
 * Between onResume and onPause the fragment listens for connection changes and shows NO_CONNECTION
 * whenever the device network or the chat link is down, or the network is 2G. Quality measurements
 * are shown only while the connection still counts as available.
 */
package com.elrefen.messenger.voip.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrefen.chat.provider.ChatStateProvider;
import com.elrefen.commons.network.NetworkType;
import com.elrefen.messenger.R;
import com.elrefen.messenger.service.voip.VoipModule;
import com.elrefen.messenger.settings.ioc.SettingsModule;
import com.elrefen.messenger.voip.VisualCallStateMachine;
import com.elrefen.messenger.voip.VoiceCallModule;
import com.elrefen.messenger.voip.quality.QualityLevel;
import com.elrefen.messenger.voip.ui.component.networkquality.NetworkQualityFeedback;

import unnamed.ActivityComponent;
import unnamed.BaseFragment;
import unnamed.ComponentBuilder;
import unnamed.ConnectionStateListener;
import unnamed.ConnectionStateNotifier;
import unnamed.NetworkStatus;
import unnamed.VoiceCallTopPresenter;

public class VoiceCallTopFragment extends BaseFragment implements View.OnClickListener, ConnectionStateListener, VoiceCallTopPresenter.Ui {

    public interface ParentComponent {
        Subcomponent createSubcomponent();
    }

    public interface Subcomponent extends ActivityComponent<VoiceCallTopFragment> {
    }

    /**
     * These four view fields are assigned by VoiceCallTopFragment_ViewBinding and set to null
     * again by its unbind, so they can be used only while the views are bound.
     */
    @BindView(R.id.voip_call_quality) protected NetworkQualityFeedback call_quality_feedback;

    @BindView(R.id.iv_voip_minimize) protected ImageView iv_minimize;

    @BindView(R.id.iv_voip_close) protected ImageView iv_close;

    @BindView(R.id.tv_voip_call_type) protected TextView tv_call_type;

    /**
     * Nothing in this class assigns these collaborators, so they must be set before the lifecycle
     * calls that use them; presenter, for example, is used as early as onCreateView.
     */
    public ConnectionStateNotifier connectionStateNotifier;

    public VisualCallStateMachine callStateMachine;

    public NetworkStatus networkStatus;

    public ChatStateProvider chatStateProvider;

    public VoiceCallTopPresenter presenter;

    /**
     * Set by the presenter through setViewHidden; while it is true, onResume skips the immediate
     * connection check, but the listener is still registered.
     */
    private boolean hidden;

    @Override
    protected ActivityComponent<VoiceCallTopFragment> createComponent(ComponentBuilder builder) {
        return builder.plus(new VoiceCallModule(), new VoipModule(), new SettingsModule());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // layout resource of the call top bar
        View view = inflater.inflate(R.layout.fragment_voice_call_top, container, false);
        // Attaching here, before the view is returned, lets the presenter call the Ui methods from
        // the first lifecycle step onward.
        presenter.attachView(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on, the state machine reports call status through the presenter, which pushes
        // it into this bar.
        callStateMachine.setStatusPresenter(presenter);
        call_quality_feedback.startLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the current connection state at once, because the notifier only reports later
        // changes.
        if (!hidden) {
            onConnectionStateChanged();
        }
        // Paired with removeListener in onPause, so changes are received only while the fragment
        // is resumed.
        connectionStateNotifier.addListener(this);
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        connectionStateNotifier.removeListener(this);
        presenter.onPause();
    }

    @Override
    protected void onFragmentReady() {
        iv_minimize.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void setQualityVisibility(int visibility) {
        call_quality_feedback.setVisibility(visibility);
    }

    @Override
    public void showQuality(QualityLevel level) {
        applyQuality(level);
    }

    /**
     * Starts true, so the first check that finds the connection available does not call
     * onConnectionRestored. Example: unavailable sets it false and shows NO_CONNECTION; the next
     * available check calls onConnectionRestored once and sets it back to true.
     */
    private boolean wasConnected = true;
    @Override
    public void onConnectionStateChanged() {
        if (!isConnectionAvailable()) {
            applyQuality(QualityLevel.NO_CONNECTION);
            wasConnected = false;
        } else {
            if (!wasConnected) {
                presenter.onConnectionRestored();
            }
            wasConnected = true;
        }
    }

    @Override
    public void onQualityMeasured(final QualityLevel level) {
        // View.post runs the update on the view's UI thread, and the connection is checked again
        // at that point so that a late measurement cannot replace the NO_CONNECTION display.
        call_quality_feedback.post(new Runnable() {
            @Override
            public void run() {
                if (isConnectionAvailable()) {
                    applyQuality(level);
                }
            }
        });
    }

    @Override
    public void setCallType(String type) {
        tv_call_type.setText(type);
    }

    @Override
    public void setCallTypeVisibility(int visibility) {
        tv_call_type.setVisibility(visibility);
    }

    @Override
    public void setMinimizeVisibility(int visibility) {
        iv_minimize.setVisibility(visibility);
    }

    @Override
    public void setCloseVisibility(int visibility) {
        iv_close.setVisibility(visibility);
    }

    @Override
    public void restartQualityLoading() {
        // Resets the indicator and then starts its loading state again, the same state
        // onActivityCreated starts with.
        call_quality_feedback.restart();
        call_quality_feedback.startLoading();
    }

    @Override
    public void setViewHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Minimize and close both act as a back press on the hosting activity.
            case R.id.iv_voip_minimize:
            case R.id.iv_voip_close:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * A 2G mobile network counts as no connection, even while both the network and the chat link
     * report that they are connected.
     */
    private boolean isConnectionAvailable() {
        return networkStatus.isConnected()
                && chatStateProvider.isConnected()
                && !NetworkType.TYPE_MOBILE_2G.equals(networkStatus.getNetworkType());
    }

    private void applyQuality(QualityLevel level) {
        call_quality_feedback.setQuality(level);
    }
}
