/*
 * Worker-thread service that takes a request name and byte payload from an intent with action
 * "action_request" and sends them as a message to every currently connected wearable node. The API
 * client is built and connected in onCreate after injection. Each intent then waits up to ten
 * seconds for that connection, and the client is disconnected in onDestroy. If no successful
 * connection is obtained, the request name goes to the message manager as a failed request.
 */
package com.elrefen.messenger.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import unnamed.Injector;
import unnamed.MessageManager;
import unnamed.Components;
import unnamed.ApiClient;
import com.google.android.gms.wearable.Node;
import unnamed.NodeLookup;
import unnamed.WearableApi;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class SenderService extends IntentService {
  public MessageManager messageManager;
  private ApiClient apiClient;

  public SenderService() {
    super("SenderService");
  }

  /**
   * Creates an IntentService.
   *
   * @param name Used to name the worker thread, important only for debugging.
   */
  public SenderService(String name) {
    super(name);
  }

  @Override public void onCreate() {
    super.onCreate();
    // Injection comes first so messageManager is set before any intent can reach the failure
    // branch.
    injectDependencies();
    apiClient = new ApiClient.Builder(this).addApi(WearableApi.API).build();
    apiClient.connect();
  }

  @Override public void onDestroy() {
    if (apiClient != null) {
      apiClient.disconnect();
    }
    super.onDestroy();
  }

  @Override protected void onHandleIntent(Intent intent) {
    // A null intent or any other action is silently ignored.
    final String action = intent != null ? intent.getAction() : null;
    if ("action_request".equals(action)) {
      final String request = intent.getStringExtra("request");
      final byte[] payload = intent.getByteArrayExtra("data");
      sendToNodes(request, payload);
    }
  }

  private void sendToNodes(String request, byte[] payload) {
    // Blocking here is acceptable because onHandleIntent runs on the service's worker thread, not
    // the main thread.
    final ConnectionResult connectionResult = apiClient.blockingConnect(10, TimeUnit.SECONDS);
    if (apiClient.isConnected() && connectionResult.isSuccess()) {
      for (String nodeId : getConnectedNodeIds(apiClient)) {
        WearableApi.MESSAGES.sendMessage(apiClient, nodeId, request, payload);
      }
    } else {
      messageManager.reportFailedRequest(request);
    }
  }

  private Collection<String> getConnectedNodeIds(ApiClient apiClient) {
    // A set, so a node ID reported twice still receives the message only once.
    Collection<String> results = new HashSet<>();
    NodeLookup.Result result = WearableApi.NODES.getConnectedNodes(apiClient).await();
    for (Node node : result.getNodes()) {
      results.add(node.getId());
    }
    return results;
  }

  private void injectDependencies() {
    Components.from(this)
        .senderServiceComponent()
        .inject(this);
  }

  public interface SenderServiceComponent extends Injector<SenderService> {
  }
}
