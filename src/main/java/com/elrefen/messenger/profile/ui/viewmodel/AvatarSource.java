/*
 * Enum with two constants, CAMERA and GALLERY, and no fields or methods.
 */
package com.elrefen.messenger.profile.ui.viewmodel;

public enum AvatarSource {
  CAMERA,
  GALLERY
}
