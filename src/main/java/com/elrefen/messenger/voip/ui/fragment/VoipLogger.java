/*
 * Static helpers that pass each call-screen log line and its tag to the logger LoggerFactory
 * returns at that call, at debug, verbose or warning level.
 */
package com.elrefen.messenger.voip.ui.fragment;

import unnamed.LoggerFactory;

/**
 * The call screen's log lines, through the app's logger.
 */
final class VoipLogger {

  private VoipLogger() {
  }

  static void debug(String tag, String message) {
    LoggerFactory.getLogger().d(tag, message);
  }

  static void verbose(String tag, String message) {
    LoggerFactory.getLogger().v(tag, message);
  }

  /**
   * Same as verbose, under a shorter name.
   */
  static void v(String tag, String message) {
    verbose(tag, message);
  }

  static void warning(String tag, String message) {
    LoggerFactory.getLogger().w(tag, message);
  }
}
