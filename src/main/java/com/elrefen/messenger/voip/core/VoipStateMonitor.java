/*
 * Tracks whether the VoIP client is not loaded, ready, failed to load or in a call, driven by two
 * broadcast actions it registers for when constructed. A state-update broadcast maps the reported
 * call state onto READY or IN_A_CALL, and a hang-up action returns to READY; both are ignored
 * until the client counts as loaded. Each real change made in setClientState is handed to the job
 * dispatcher so listeners hear of it asynchronously, and the VoIP client is told whenever the
 * change crosses between loaded and not loaded. setLoadFailed drives the load-failed state
 * together with a flag that gates leaving it.
 */
package com.elrefen.messenger.voip.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;

import java.util.Collections;
import java.util.Set;

import unnamed.ListenerSet;
import unnamed.LoggerFactory;
import unnamed.ReceiverRegistry;
import unnamed.VoipClient;

public class VoipStateMonitor extends BroadcastReceiver {

    /**
     * NOT_LOADED and LOAD_FAILED count as not loaded; READY and IN_A_CALL count as loaded.
     */
    public enum VoipClientState {
        VOIP_CLIENT_NOT_LOADED,
        READY,
        VOIP_CLIENT_LOAD_FAILED,
        IN_A_CALL
    }

    /**
     * True only when a change crosses between loaded and not loaded: NOT_LOADED to READY gives
     * true, while READY to IN_A_CALL or NOT_LOADED to LOAD_FAILED gives false.
     */
    public static boolean isLoadStateChanged(VoipClientState oldState, VoipClientState newState) {
        return isLoaded(oldState) != isLoaded(newState);
    }

    private static boolean isLoaded(VoipClientState state) {
        return !VoipClientState.VOIP_CLIENT_LOAD_FAILED.equals(state)
                && !VoipClientState.VOIP_CLIENT_NOT_LOADED.equals(state);
    }

    public interface StateListener {
        void onStateChanged(VoipClientState oldState, VoipClientState newState);
    }

    /**
     * Starts not loaded, so onReceive ignores every broadcast until another caller moves the state
     * to a loaded value.
     */
    private VoipClientState clientState = VoipClientState.VOIP_CLIENT_NOT_LOADED;
    private VoipState voipState = VoipState.IDLE;
    /**
     * Gates leaving the load-failed state in setClientState, and is written only by setLoadFailed.
     */
    private boolean loadFailed;
    private final VoipClient voipClient;
    private final ReceiverRegistry receiverRegistry;

    private final Logger logger;
    private final Set<StateListener> listeners;

    private final JobDispatcher jobScheduler;

    public VoipStateMonitor(
            ReceiverRegistry receiverRegistry,
            VoipClient voipClient,
            JobDispatcher jobScheduler) {
        this.receiverRegistry = receiverRegistry;
        this.voipClient = voipClient;
        this.logger = LoggerFactory.getLogger();
        // The set is wrapped for locking, but iteration in notifyListeners still has to take its
        // lock explicitly.
        this.listeners = Collections.synchronizedSet(new ListenerSet<StateListener>());
        this.jobScheduler = jobScheduler;

        // Runs last, so every field is set before the receiver is handed to the registry.
        registerReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // While not loaded, broadcasts are dropped, and voipState keeps its last value.
        if (this.isClientLoaded()) {
            String action = intent.getAction();

            if (action.equals("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE")) {
                this.voipState = (VoipState) intent.getExtras()
                        .get("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_CALL_STATE");

                // Idle and the four ending states mean no call is active; any other reported state
                // counts as a call under way.
                if (
                        VoipState.IDLE.equals(this.voipState)
                                || VoipState.CALL_ENDED.equals(this.voipState)
                                || VoipState.CALL_REJECTED.equals(this.voipState)
                                || VoipState.CALL_DROPPED.equals(this.voipState)
                                || VoipState.CALL_BUSY.equals(this.voipState)) {
                    setClientState(VoipClientState.READY);
                } else {
                    setClientState(VoipClientState.IN_A_CALL);
                }
            } else if (action.equals("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP")) {
                // A hang-up returns to READY without waiting for a state update.
                setClientState(VoipClientState.READY);
            }
        }
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE");
        intentFilter.addAction("com.elrefen.android.client.voip.VoipActionIntent.HANG_UP");
        receiverRegistry.register(this, intentFilter);
    }

    /**
     * Also true before the client has loaded, so only LOAD_FAILED and IN_A_CALL report not ready.
     */
    public boolean isReady() {
        return VoipClientState.READY.equals(this.clientState)
                || VoipClientState.VOIP_CLIENT_NOT_LOADED.equals(this.clientState);
    }

    public boolean isClientLoaded() {
        return isLoaded(this.clientState);
    }

    public boolean isNotLoadFailed() {
        return !VoipClientState.VOIP_CLIENT_LOAD_FAILED.equals(this.clientState);
    }

    public boolean isInCall() {
        return VoipClientState.IN_A_CALL.equals(this.clientState);
    }

    public VoipState getVoipState() {
        return voipState;
    }

    public synchronized void setClientState(VoipClientState newState) {

        // Once in the load-failed state, the state only changes while the load-failed flag is still set
        if (hasLoadFailed() || !VoipClientState.VOIP_CLIENT_LOAD_FAILED.equals(this.clientState)) {
            // Setting the current state again does nothing, so listeners and the client hear only
            // real changes.
            if (!newState.equals(this.clientState)) {
                logger.d("VoipStateMonitor", "setVoipClientState:" + newState);
                VoipClientState oldState = this.clientState;
                this.clientState = newState;
                // Listeners are queued before the client hears of a load change, but their
                // callbacks run later on the dispatcher.
                notifyStateChanged(oldState, newState);

                if (isLoadStateChanged(oldState, newState)) {
                    voipClient.notifyLoadStateChanged();
                }
            }
        }
    }

    public synchronized void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    private synchronized void notifyStateChanged(VoipClientState oldState, VoipClientState newState) {
        // The lambda captures this change's old and new values, so each queued job reports its own
        // change even if the state moves again before it runs.
        jobScheduler.dispatch(
                JobConfig.DEFAULT,
                () -> notifyListeners(oldState, newState)
        );
    }

    private void notifyListeners(VoipClientState oldState, VoipClientState newState) {
        // Holding the set's lock keeps concurrent add or remove calls from disturbing the loop,
        // and makes them wait while callbacks run.
        synchronized (listeners) {
            for (StateListener listener : listeners) {
                listener.onStateChanged(oldState, newState);
            }
        }
    }

    public boolean hasLoadFailed() {
        return this.loadFailed;
    }

    public void setLoadFailed(boolean loadFailed) {

        if (loadFailed) {
            setClientState(VoipClientState.VOIP_CLIENT_LOAD_FAILED);
        } else {
            setClientState(VoipClientState.READY);
        }

        // The flag is written after the state change, so the old flag gates it: after
        // setLoadFailed(true), setLoadFailed(false) sees the flag still true, moves to READY, then
        // clears it.
        this.loadFailed = loadFailed;
    }
}
