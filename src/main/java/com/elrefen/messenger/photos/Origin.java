/*
 * Two constants with no fields or behavior of their own.
 */
package com.elrefen.messenger.photos;

public enum Origin {
  OWN_PROFILE,
  KILL_PHOTOS_SPLASH
}
