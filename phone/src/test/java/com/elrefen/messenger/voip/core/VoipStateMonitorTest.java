/*
 * Checks how VoipStateMonitor moves between client states as VoIP state broadcasts arrive and as
 * the load-failed flag is set. The monitor listens through a ReceiverRegistry on the application,
 * counts load changes through a callback, and is given a job dispatcher. The listener test
 * collects transitions into a set under a lock and waits up to 5 s on a latch of 3. That way the
 * check does not depend on the thread or order in which the notifications arrive.
 */
package com.elrefen.messenger.voip.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elrefen.commons.concurrent.JobDispatcherImpl;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.service.voip.wrapper.VoipControllerState.VoipState;
import com.elrefen.messenger.voip.core.VoipStateMonitor.VoipClientState;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ReceiverRegistry;

@RunWith(RobolectricTestRunner.class)
public class VoipStateMonitorTest {

  /**
   * Counts the monitor's calls to its load-change callback.
   */
  private final AtomicInteger loadChanges = new AtomicInteger();
  private final VoipStateMonitor monitor = new VoipStateMonitor(
      new ReceiverRegistry(RuntimeEnvironment.getApplication()), loadChanges::incrementAndGet,
      new JobDispatcherImpl(new DeferredFactory()));

  private void broadcastState(VoipState state) {
    LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(
        new Intent("com.elrefen.android.client.voip.VoipNotificationIntent.NOTIFY_VOIP_STATE_UPDATE")
            .putExtra("com.elrefen.android.client.voip.VoipIntentExtra.VOIP_CALL_STATE", state));
  }

  @Test
  public void stateUpdatesMoveALoadedClientIntoAndOutOfACall() throws InterruptedException {
    Set<String> transitions = new HashSet<>();
    CountDownLatch told = new CountDownLatch(3);
    monitor.addListener((oldState, newState) -> {
      synchronized (transitions) {
        transitions.add(oldState + ">" + newState);
      }
      told.countDown();
    });

    // While the client is not loaded, an in-progress update does not put it in a call.
    broadcastState(VoipState.CALL_IN_PROGRESS);
    assertFalse(monitor.isInCall());
    // Clearing the load-failed flag moves the client from VOIP_CLIENT_NOT_LOADED to READY.
    monitor.setLoadFailed(false);
    broadcastState(VoipState.CALL_IN_PROGRESS);
    assertTrue(monitor.isInCall());
    // CALL_BUSY ends the call and brings the client back to READY.
    broadcastState(VoipState.CALL_BUSY);
    assertTrue(monitor.isReady());

    assertTrue(told.await(5, TimeUnit.SECONDS));
    assertEquals(Set.of("VOIP_CLIENT_NOT_LOADED>READY", "READY>IN_A_CALL", "IN_A_CALL>READY"), transitions);
    // There are three transitions but only one load change.
    assertEquals(1, loadChanges.get());
  }

  @Test
  public void loadFailureIsLeftOnlyThroughTheFlag() {
    // The flag alone moves readiness both ways.
    monitor.setLoadFailed(true);
    assertFalse(monitor.isReady());
    monitor.setLoadFailed(false);
    assertTrue(monitor.isReady());

    // Setting READY directly after LOAD_FAILED does not clear the load failure; across these four
    // calls the callback runs twice.
    monitor.setClientState(VoipClientState.VOIP_CLIENT_LOAD_FAILED);
    monitor.setClientState(VoipClientState.READY);
    assertFalse(monitor.isNotLoadFailed());
    assertEquals(2, loadChanges.get());
  }
}
