/*
 * ButterKnife binding for GroupProfileDetailFragment: the constructor finds the four views in the
 * inflated layout and assigns them to the fragment's fields, and unbind clears them. The binding
 * keeps the target only until unbind.
 */
package com.elrefen.messenger.conversations.groupchat.creatorpreview.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.groupchat.cover.GroupSummaryCoverView;

public class GroupProfileDetailFragment_ViewBinding<T extends GroupProfileDetailFragment> implements Unbinder {
  protected T target;

  public GroupProfileDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired lookups throw if a view id is missing from the layout, so a layout change
    // fails during binding instead of failing later.
    target.summaryCoverView = Utils.findRequiredViewAsType(source, R.id.group_summary_cover_view, "field 'summaryCoverView'", GroupSummaryCoverView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'titleView'", EditText.class);
    target.participantsList = Utils.findRequiredViewAsType(source, R.id.rv_participants, "field 'participantsList'", RecyclerView.class);
    // The loading indicator is bound as a plain View, so no type check is made.
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.summaryCoverView = null;
    target.titleView = null;
    target.participantsList = null;
    target.loadingIndicator = null;

    // Dropping the reference here is what makes a repeated unbind detectable.
    this.target = null;
  }
}
