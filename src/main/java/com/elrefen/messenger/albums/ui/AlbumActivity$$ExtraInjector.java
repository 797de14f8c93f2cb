/*
 * Copies intent extras from source into an AlbumActivity through the finder. User id and album id
 * are required, and a missing one throws IllegalStateException. The other five are optional, and a
 * missing one leaves the field's current value. Each value is cast to its field's type, so an
 * extra of another type fails with ClassCastException.
 */
package com.elrefen.messenger.albums.ui;

import com.elrefen.messenger.datamodel.Album;

import unnamed.Injector;

public class AlbumActivity$$ExtraInjector {
  public static void inject(Injector.Finder finder, final AlbumActivity target, Object source) {
    Object temp = finder.getExtra(source, "extra_user_id");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'extra_user_id' for field 'userId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.userId = (java.lang.String) temp;
    temp = finder.getExtra(source, "extra_album_id");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'extra_album_id' for field 'albumId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.albumId = (java.lang.String) temp;
    temp = finder.getExtra(source, "extra_is_virtual");
    if (temp != null) {
      // The Boolean is unboxed into a primitive field.
      target.virtual = (java.lang.Boolean) temp;
    }
    temp = finder.getExtra(source, "extra_is_from_dropdown");
    if (temp != null) {
      target.isFromDropdown = (java.lang.Boolean) temp;
    }
    temp = finder.getExtra(source, "extra_album");
    if (temp != null) {
      target.album = (Album) temp;
    }
    temp = finder.getExtra(source, "extra_album_type");
    if (temp != null) {
      // The Integer stays boxed, so albumType remains null when this extra is absent.
      target.albumType = (java.lang.Integer) temp;
    }
    temp = finder.getExtra(source, "extra_tracking_subject");
    if (temp != null) {
      target.trackingSubject = (java.lang.String) temp;
    }
  }
}
