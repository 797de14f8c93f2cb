package com.elrefen.commons.concurrent;

import android.os.Handler;
import android.os.Looper;

import javax.inject.Inject;

/**
 * Runs work on the main (UI) thread.
 */
public class MainThread {

  private final Handler handler = new Handler(Looper.getMainLooper());

  @Inject public MainThread() {
  }

  public void post(Runnable runnable) {
    // Always queued, even when called from the main thread itself.
    handler.post(runnable);
  }
}
