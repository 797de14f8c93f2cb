/*
 * Mutable action holder; its public fields start null or zero until the caller assigns them.
 */
package com.elrefen.interactivenotifications.model;

import android.app.PendingIntent;

import androidx.core.app.RemoteInput;

import java.util.List;

public class NotificationAction {

  public String title;
  public PendingIntent pendingIntent;
  public List<RemoteInput> remoteInputs;
  public int requestCode;

  public PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  public List<RemoteInput> getRemoteInputs() {
    return remoteInputs;
  }

  /**
   * Boxes the primitive field, so it never returns null.
   */
  public Integer getRequestCode() {
    return requestCode;
  }

  public String getTitle() {
    return title;
  }
}
