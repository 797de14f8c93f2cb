/*
 * Binds AlbumActivity's list, loading view and footer from a source view, and clears them again.
 * The constructor looks up each view by id and fails when one is missing or, for the list, is of
 * the wrong type. unbind nulls the three fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.elrefen.messenger.albums.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AlbumActivity_ViewBinding<T extends AlbumActivity> implements Unbinder {
  protected T target;

  public AlbumActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lv_album_photos = Utils.findRequiredViewAsType(source, R.id.lv_album_photos, "field 'lv_album_photos'", StickyListHeadersListView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.footer = Utils.findRequiredView(source, R.id.footer_loading_generic, "field 'footer'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_album_photos = null;
    target.loadingView = null;
    target.footer = null;

    this.target = null;
  }
}
