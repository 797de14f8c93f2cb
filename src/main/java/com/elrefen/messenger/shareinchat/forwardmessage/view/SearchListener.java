/*
 * Routes search view events into the fragment's presenter and adapter. A text change refreshes
 * send availability and informs the presenter, then filters by the query or, when the query is
 * empty, resets the filter and shows or hides the empty case by the item count reported back.
 */
package com.elrefen.messenger.shareinchat.forwardmessage.view;

import unnamed.SearchQueryListener;

public class SearchListener implements SearchQueryListener {

  final ForwardMessageFragment fragment;

  SearchListener(ForwardMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSearchTextChanged(String query) {
    fragment.refreshSendEnabled();
    fragment.presenter.onSearchTextChanged(query);
    if (query.isEmpty()) {
      onNoResults();
    } else {
      // onItemSelected is passed as the callback and forwards a position to the presenter.
      fragment.conversationsAdapter.filter(query, this::onItemSelected);
    }
  }

  private void onItemSelected(int position) {
    fragment.presenter.onItemSelected(position);
  }

  @Override
  public void onSearchClosed() {
    fragment.presenter.onSearchClosed();
    fragment.conversationsAdapter.clearFilter();
    fragment.refreshSendEnabled();
  }

  @Override
  public void onNoResults() {
    fragment.conversationsAdapter.resetFilter(this::onEmptyCaseChanged);
  }

  private void onEmptyCaseChanged(int itemCount) {
    if (itemCount == 0) {
      fragment.showEmptyCase();
    } else {
      fragment.hideEmptyCase();
    }
  }
}
