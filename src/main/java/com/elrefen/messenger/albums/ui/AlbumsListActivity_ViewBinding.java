/*
 * Binds the three layout views of AlbumsListActivity from a root view into its fields, and clears
 * them again on unbind.
 */
package com.elrefen.messenger.albums.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;

public class AlbumsListActivity_ViewBinding<T extends AlbumsListActivity> implements Unbinder {
  protected T target;

  public AlbumsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails right away, naming the field, if the id is missing from the layout or has
    // the wrong view type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.albumsListView = Utils.findRequiredViewAsType(source, R.id.lv_albums, "field 'albumsListView'", ListView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.albumsListView = null;
    target.loadingView = null;

    this.target = null;
  }
}
