package com.elrefen.commons.network;

/**
 * The kind of network the phone is on.
 */
public enum NetworkType {
  TYPE_NONE,
  TYPE_WIFI,
  /**
   * 2G mobile networks are reported apart from TYPE_MOBILE.
   */
  TYPE_MOBILE_2G,
  TYPE_MOBILE
}
