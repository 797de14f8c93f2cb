/*
 * Three connectivity states, declared in order OFFLINE, CONNECTING, ONLINE.
 */
package com.elrefen.messenger.conversations.recentsv2.domain;

public enum ChatConnectivityState {

  OFFLINE, CONNECTING, ONLINE

}
