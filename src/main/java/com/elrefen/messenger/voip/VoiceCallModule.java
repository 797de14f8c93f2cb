package com.elrefen.messenger.voip;

import android.content.Context;

import com.elrefen.ioc.ForApplication;
import com.elrefen.messenger.audio.BluetoothSystemAndroid;
import com.elrefen.messenger.voip.core.VoipStateMonitor;
import com.elrefen.messenger.voip.domain.LastCallInfoData;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;
import unnamed.AccountManager;
import unnamed.ActivityScope;
import unnamed.AnimationLoader;
import unnamed.CallEndPolicy;
import unnamed.ChatServiceProvider;
import unnamed.PhoneViewFactory;
import unnamed.ProximityWakeLock;
import unnamed.ReceiverRegistry;

/**
 * The call screen's graph: one visual call state machine for each call screen, which its fragments share.
 * The last call's info it reads is the app's, the call's audio the VoIP service's (its VoipModule),
 * the VoIP state monitor the app's.
 */
@Module
public class VoiceCallModule {

  /**
   * Activity-scoped: one state machine for each call screen, shared by its activity and fragments.
   */
  @Provides @ActivityScope public VisualCallStateMachine provideVisualCallStateMachine(
      @ForApplication Context context, ReceiverRegistry broadcastManager, LastCallInfoData lastCallInfo,
      BluetoothSystemAndroid audioSystem, AccountManager accountManager, VoipStateMonitor voipStateMonitor,
      Bus eventBus, ChatServiceProvider chatServiceProvider, ProximityWakeLock proximityWakeLock) {
    // audioSystem fills two constructor parameters. The intent filter provider, animation loader,
    // view factory and end policy are made here, new for each state machine.
    return new VisualCallStateMachineImpl(context, broadcastManager, lastCallInfo, audioSystem, audioSystem,
        accountManager, VisualCallStateMachineIntentFilterProvider_Factory.create().get(), voipStateMonitor, eventBus, new AnimationLoader(),
        chatServiceProvider, new PhoneViewFactory(), new CallEndPolicy(), proximityWakeLock);
  }
}
