/*
 * Wraps StrictMode so the calling thread's policy can be switched to LAX, which enables no checks.
 */
package com.elrefen.system;

import android.os.StrictMode;

import javax.inject.Inject;

public class ThreadPolicyHelper {

  @Inject
  public ThreadPolicyHelper() {

  }

  public void relaxThreadPolicy() {
    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
  }

  public void reset() {
  }
}
