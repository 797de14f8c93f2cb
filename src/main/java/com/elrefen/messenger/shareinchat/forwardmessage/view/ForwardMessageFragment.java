/*
 * Lists conversations to forward or share into, driven by a presenter that this fragment registers
 * itself with as view. On attach it reads the host's intent: an ACTION_SEND of text or an image
 * becomes shared content, and any other intent is read as forward data. Presenter lists are copied
 * into one collection backing the adapter, and send availability is pushed to the adapter after
 * each refresh. Search events go through a SearchListener that filters the adapter and toggles an
 * empty-case child fragment.
 */
package com.elrefen.messenger.shareinchat.forwardmessage.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.chat.conversation.ConversationSummary;
import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.factory.ForwardMessageData;
import com.elrefen.messenger.search.domain.EmptyCaseOrigin;
import com.elrefen.messenger.telcoprofile.OpenTelcoProfileActionProvider;
import com.elrefen.messenger.telcoprofile.domain.TelcoProfileId;
import com.pedrogomez.renderers.ListAdapteeCollection;

import java.util.List;

import unnamed.AdapterScrollHandler;
import unnamed.ConversationMessage;
import unnamed.ForwardableConversationSummary;
import unnamed.DialogBuilder;
import unnamed.ActivityComponent;
import unnamed.ForwardError;
import unnamed.ForwardErrorHandlerFactory;
import unnamed.ConversationsAdapter;
import unnamed.ConversationsAdapterFactory;
import unnamed.AlbumsListModule;
import unnamed.ComponentBuilder;
import unnamed.EmptyCaseFragment;
import unnamed.ForwardMessagePresenter;
import unnamed.SharedContent;
import unnamed.ForwardMessageView;
import unnamed.SearchMenuConfigurator;
import unnamed.SearchQueryListener;
import unnamed.SearchViewOptions;
import unnamed.BaseFragment;
import unnamed.DividerDecoration;
import unnamed.ErrorDisplayer;

public class ForwardMessageFragment extends BaseFragment implements ForwardMessageView {

  public interface ForwardMessageFragmentComponent extends
      ActivityComponent<ForwardMessageFragment> {
  }

  public interface ComponentProvider {
    ForwardMessageFragmentComponent createComponent();
  }

  /**
   * Collaborators are public fields set from outside; onAttach, onCreateView and
   * onCreateOptionsMenu dereference them, so they must be set first.
   */
  public ConversationsAdapterFactory adapterFactory;
  public ErrorDisplayer errorDisplayer;
  public ForwardErrorHandlerFactory forwardErrorHandlerFactory;
  public ForwardMessagePresenter presenter;
  public SearchMenuConfigurator searchMenuConfigurator;

  private LinearLayout emptyCaseContainer;
  private ProgressBar loadingProgressBar;
  private RecyclerView conversationsList;
  private View rootView;
  private EmptyCaseFragment emptyCaseFragment;
  /**
   * Handed to the adapter in setupList; showConversations mutates this same instance instead of
   * replacing it.
   */
  private final ListAdapteeCollection<ConversationSummary> conversations =
      new ListAdapteeCollection<>();

  ConversationsAdapter conversationsAdapter;

  private SearchQueryListener searchListener = new SearchListener(this);

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = inflater.inflate(R.layout.fragment_forward_message, container, false);
    presenter.setView(this);
    findViews();
    setupList(inflater);
    return rootView;
  }

  @Override public void onAttach(
      Activity activity) {
    super.onAttach(activity);
    // Both branches read the host activity's launching intent, and onAttach runs before
    // onCreateView, so the presenter must already be set here.
    Intent intent = activity.getIntent();
    if (Intent.ACTION_SEND.equals(intent.getAction())) {
      parseShareIntent(activity.getIntent()).ifPresent(presenter::setSharedContent);
    } else {
      // Any other action is taken as an in-app forward, read from the extra that
      // ForwardMessageActivity.createIntent stores.
      presenter.setForwardMessageData((ForwardMessageData) intent.getSerializableExtra("srcConvId"));
    }
  }

  private Optional<SharedContent> parseShareIntent(
      Intent intent) {
    // Only the exact type text/plain counts as text; text/html, or an intent with no type at all,
    // falls through to absent.
    if ("text/plain".equals(intent.getType())) {
      return Optional.of(new SharedContent(intent.getStringExtra(Intent.EXTRA_TEXT)));
    } else if (intent.getType() != null && intent.getType().startsWith("image/")) {
      Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
      return Optional.of(new SharedContent(imageUri));
    }
    return Optional.absent();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first drops items already in the menu, so only the forward menu remains.
    menu.clear();
    inflater.inflate(R.menu.menu_forward_message, menu);
    MenuItem searchMenuItem = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
    searchMenuConfigurator.configure(searchMenuItem, searchView, new SearchViewOptions(), searchListener).apply();
    super.onCreateOptionsMenu(menu, inflater);
  }

  private void findViews() {
    loadingProgressBar = (ProgressBar) findView(rootView, R.id.pb_loading_generic);
    conversationsList = (RecyclerView) findView(rootView, R.id.conversations_list);
    emptyCaseContainer = (LinearLayout) findView(rootView, R.id.empty_case_container);
  }

  private void setupList(LayoutInflater inflater) {
    conversationsAdapter = adapterFactory.create(inflater, conversations, this);
    // Processors are added in this order: each summary is first wrapped as forwardable, then
    // tested by canBeForwarded.
    conversationsAdapter.addItemProcessor(ForwardMessageFragment::toForwardable);
    conversationsAdapter.addItemProcessor(ForwardMessageFragment::canBeForwarded);
    conversationsList.setAdapter(conversationsAdapter);
    conversationsList.setLayoutManager(new LinearLayoutManager(getActivity()));
    conversationsList.addItemDecoration(new DividerDecoration(getActivity()));
    conversationsList.addOnScrollListener(new AdapterScrollHandler(conversationsAdapter));
  }

  /**
   * An already wrapped summary is returned as it is, so running this twice never nests wrappers.
   */
  private static ConversationSummary toForwardable(ConversationSummary summary) {
    return summary instanceof ForwardableConversationSummary
        ? summary : new ForwardableConversationSummary(summary);
  }

  /**
   * Groups and broadcasts always pass; other conversations pass only when a last message exists
   * and, cast to ConversationMessage, reports isSent. For example, a one-to-one chat with no
   * messages yields false.
   */
  public static boolean canBeForwarded(ConversationSummary summary) {
    return summary.getConversationId().isGroup()
        || summary.getConversationId().isBroadcast()
        || (summary.getLastMessage().isPresent()
            && ((ConversationMessage) summary.getLastMessage().get()).isSent());
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void showConversations(List<ConversationSummary> conversationList) {
    // Lists arriving while the fragment is not enabled are dropped, leaving the previous rows.
    if (!isEnabled()) {
      return;
    }
    // Clearing then adding replaces the rows rather than appending; refreshList then notifies the
    // adapter and recomputes send availability.
    conversations.clear();
    conversations.addAll(conversationList);
    refreshList();
  }

  private void refreshList() {
    conversationsAdapter.notifyDataSetChanged();
    refreshSendEnabled();
  }

  final void refreshSendEnabled() {
    // Sending is enabled only when the presenter allows it and selection is not limited;
    // isSelectionLimited returns false here, so the presenter decides alone.
    conversationsAdapter.setSendEnabled(presenter.isSendEnabled() && !isSelectionLimited());
  }

  @Override
  public void hideLoading() {
    loadingProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void showLoading() {
    loadingProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onConversationSelected(ConversationId conversationId) {
  }

  @Override
  public void onConversationDeselected(ConversationId conversationId) {
  }

  @Override
  public void onConversationPending(ConversationId conversationId) {
  }

  @Override
  public void onResultsCleared() {
  }

  @Override
  public boolean isFragmentActive() {
    return isAttached();
  }

  @Override
  public void onListRefreshed() {
  }

  @Override
  public boolean isSelectionLimited() {
    return false;
  }

  @Override
  public int getPageSize() {
    // Rows needed to fill the screen, plus one: screen height over row height, rounded up. For
    // example 1900 pixels over 160-pixel rows gives 11.875, rounded to 12, so 13.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    double screenHeight = displayMetrics.heightPixels;
    return (int) Math.ceil(screenHeight / getResources().getDimensionPixelSize(
        R.dimen.forward_row_height)) + 1;
  }

  @Override public void onScrollEnd() {

  }

  @Override public void onScrollStart() {

  }

  @Override
  public void onForwardError(ForwardError forwardError) {

  }

  @Override
  public void onTelcoProfileOpened(
      OpenTelcoProfileActionProvider.Origin openTelcoProfileProviderOrigin,
      TelcoProfileId telcoProfileId) {

  }

  @Override
  public void onRetry() {

  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onDismiss() {

  }

  @Override
  public void showForwardError(
      ForwardError forwardError) {
    // A new handler is built for each error with the current context and run at once.
    forwardErrorHandlerFactory.create(getContext(), forwardError).execute();
  }

  @Override
  public void showSendError() {
    errorDisplayer.showError(R.string.forward_send_error, true, true);
  }

  @Override
  public void finish() {
    // Finishes the host only when an activity is present, so a detached fragment does nothing.
    getOptionalActivity().ifPresent(Activity::finish);
  }

  @Override
  public void showEmptyCase() {
    // Show and hide both make sure the empty-case child exists first, so the container holds it
    // whichever is called first.
    ensureEmptyCaseFragment();
    emptyCaseContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideEmptyCase() {
    ensureEmptyCaseFragment();
    emptyCaseContainer.setVisibility(View.GONE);
  }

  private void ensureEmptyCaseFragment() {
    // The child is created at most once, and only while enabled; commit is asynchronous, so the
    // child is added on a later pass of the fragment manager.
    if (emptyCaseFragment == null && isEnabled()) {
      emptyCaseFragment = EmptyCaseFragment.newInstance(EmptyCaseOrigin.CONVERSATIONS_SEARCH);
      final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.add(R.id.empty_case_container, emptyCaseFragment);
      transaction.commit();
    }
  }

  /**
   * Only the positive button is wired; tapping it reaches onConfirmClicked, which asks the
   * presenter to confirm the forward.
   */
  @Override public void showConfirmDialog() {
    new DialogBuilder(getActivity())
        .setTitle(R.string.forward_confirm_title)
        .setMessage(R.string.forward_confirm_message)
        .setPositiveClickListener(this::onConfirmClicked)
        .create()
        .show();
  }

  private void onConfirmClicked(DialogInterface dialog, int which) {
    presenter.confirmForward();
  }

  @Override
  protected ActivityComponent<ForwardMessageFragment> createComponent(
      ComponentBuilder componentBuilder) {
    // The host's module, as the host's component gives it.
    return componentBuilder.plus(new AlbumsListModule(getActivity()));
  }
}
