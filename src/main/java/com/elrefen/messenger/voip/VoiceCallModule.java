package com.elrefen.messenger.voip;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.elrefen.commons.concurrent.JobDispatcherImpl;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.audio.BluetoothSystemAndroid;
import com.elrefen.messenger.util.SystemUtils;
import com.elrefen.messenger.voip.core.VoipStateMonitor;
import com.elrefen.messenger.voip.domain.LastCallInfoData;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Provides;
import unnamed.AccountManager;
import unnamed.AnimationLoader;
import unnamed.BluetoothAdapterProvider;
import unnamed.CallEndPolicy;
import unnamed.ChatServiceProvider;
import unnamed.PhoneViewFactory;
import unnamed.ProximityWakeLock;
import unnamed.ReceiverRegistry;
import unnamed.ResourceProvider;

/**
 * The call screen's graph: one visual call state machine that the call screen's fragments share,
 * and the call's audio, state and info it reads.
 */
public class VoiceCallModule {

  @Provides @Singleton public VisualCallStateMachine provideVisualCallStateMachine(
      @ForApplication Context context, ReceiverRegistry broadcastManager, LastCallInfoData lastCallInfo,
      BluetoothSystemAndroid audioSystem, AccountManager accountManager, VoipStateMonitor voipStateMonitor,
      Bus eventBus, ChatServiceProvider chatServiceProvider, ProximityWakeLock proximityWakeLock) {
    return new VisualCallStateMachineImpl(context, broadcastManager, lastCallInfo, audioSystem, audioSystem,
        accountManager, new ResourceProvider(), voipStateMonitor, eventBus, new AnimationLoader(),
        chatServiceProvider, new PhoneViewFactory(), new CallEndPolicy(), proximityWakeLock);
  }

  @Provides @Singleton public BluetoothSystemAndroid provideBluetoothSystem(@ForApplication Context context,
      BluetoothAdapterProvider bluetoothAdapterProvider) {
    return new BluetoothSystemAndroid(context, (AudioManager) context.getSystemService(Context.AUDIO_SERVICE),
        bluetoothAdapterProvider, MediaPlayer::new);
  }

  /** The call screen reads no codec, so the VoIP engine's configuration is not handed in here. */
  @Provides @Singleton public LastCallInfoData provideLastCallInfo(SystemUtils systemUtils) {
    return new LastCallInfoData(systemUtils, null);
  }

  /** The screen only listens to the monitor; telling the VoIP client of load changes is the service's. */
  @Provides @Singleton public VoipStateMonitor provideVoipStateMonitor(ReceiverRegistry receiverRegistry) {
    return new VoipStateMonitor(receiverRegistry, () -> { }, new JobDispatcherImpl(new DeferredFactory()));
  }
}
