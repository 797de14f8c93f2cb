/*
 * Shows a user's albums in a ListView and leaves every decision to the presenter, which calls back
 * into the view methods here: loading state, album rows, title, errors, and a download form and
 * download dialog. The form and dialog are added as header views above the album rows, so list
 * positions are shifted by the header count before they reach the presenter. The presenter and
 * feedbackProvider are public fields that must be set before onCreate runs. Click events come in
 * through the public static forwarders at the end of the class, which call the private handlers.
 */
package com.elrefen.messenger.albums.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.datamodel.Album;
import com.elrefen.ui.feedback.FeedbackProvider;

import java.util.List;

import unnamed.AlbumItemClickListener;
import unnamed.AlbumsListAdapter;
import unnamed.AlbumsListModule;
import unnamed.AlbumsListPresenter;
import unnamed.AlbumsListView;
import unnamed.ActivityComponent;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.ConfirmDialogClickListener;
import unnamed.DialogDismissListener;
import unnamed.DismissDialogClickListener;
import unnamed.DownloadClickListener;
import unnamed.LegalConditionsClickListener;
import unnamed.ScreenName;
import unnamed.SimpleTextWatcher;

@ScreenName("album_list")
public class AlbumsListActivity extends BaseActivity implements AlbumsListView {

  public interface AlbumsListComponent extends ActivityComponent<AlbumsListActivity> {}

  /**
   * Not set anywhere in this class, so it must be filled before showErrorDialog is called.
   */
  public FeedbackProvider feedbackProvider;
  /**
   * Must be non-null before onCreate, which calls attachView on it right away.
   */
  public AlbumsListPresenter presenter;
  /**
   * These three fields are filled by AlbumsListActivity_ViewBinding and cleared again on unbind.
   */
  @BindView(R.id.lv_albums) protected ListView albumsListView;
  @BindView(R.id.container) protected LinearLayout container;
  @BindView(R.id.loading_view) protected View loadingView;

  private Button downloadButton;
  private EditText emailEditText;
  /**
   * Holds the latest download dialog header; it stays null until showDownloadDialog first runs,
   * and it is kept after removal.
   */
  private View dialogView;
  private ImageButton closeButton;
  private Button dialogConfirmButton;

  /**
   * Created lazily by the first showAlbums; null means no albums have been shown yet, which
   * updateContainerBackground and onConfigurationChanged check for.
   */
  private AlbumsListAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_albums_list);
    setSupportActionBar((Toolbar) findViewById(R.id.action_bar));
    // The support action bar is installed first because setTitle reads it through
    // getSupportActionBar, and the presenter may call back as soon as it is attached.
    presenter.attachView(this);
  }

  @Override public void setTitle(String userName) {
    prepareActionBar();
    getSupportActionBar().setTitle(getString(R.string.albums_list_title, userName));
  }

  @Override public void showDownloadForm() {
    View downloadView = getLayoutInflater().inflate(R.layout.albums_download_form, albumsListView,
        false);
    // Any dialog header is taken off before the form is added; dialogView keeps its reference, so
    // a later removeHeaderView on it finds nothing and returns false.
    if (dialogView != null) {
      albumsListView.removeHeaderView(dialogView);
    }
    // Passing false for isSelectable keeps taps on the form from being reported as list item
    // clicks.
    albumsListView.addHeaderView(downloadView, null, false);
    emailEditText = (EditText) downloadView.findViewById(R.id.download_photos_email);
    downloadButton = (Button) downloadView.findViewById(R.id.download_photos_button);
    // Each edit of the email text, including each typed character, calls the presenter.
    emailEditText.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        presenter.onEmailChanged();
      }
    });

    downloadButton.setOnClickListener(DownloadClickListener.create(this));

    downloadView.findViewById(R.id.legal_conditions_link)
        .setOnClickListener(LegalConditionsClickListener.create(this));
  }

  private void requestDownload(View view) {
    // The email is read at click time, not cached from the text watcher.
    String email = emailEditText.getText().toString();
    presenter.onDownloadRequested(email);
  }

  private void showLegalConditions(View view) {
    presenter.onLegalConditionsClicked();
  }

  /**
   * Each call inflates a new dialog view in place of the one shown before, so the list holds at
   * most one.
   */
  @Override public void showDownloadDialog() {
    if (dialogView != null) {
      albumsListView.removeHeaderView(dialogView);
    }
    dialogView =
        getLayoutInflater().inflate(R.layout.albums_download_dialog, albumsListView, false);
    closeButton = (ImageButton) dialogView.findViewById(R.id.download_photos_close_button);
    dialogConfirmButton = (Button) dialogView.findViewById(R.id.download_photos_dialog_button);
    // The one-argument overload leaves this header selectable, unlike the form header.
    albumsListView.addHeaderView(dialogView);
    dialogConfirmButton.setOnClickListener(ConfirmDialogClickListener.create(this));
    closeButton.setOnClickListener(DismissDialogClickListener.create(this));
  }

  private void confirmDownloadDialog(View view) {
    presenter.onDownloadDialogConfirmed();
    // Only the root view's click listener is cleared; the dialog stays in the list with its
    // buttons still wired.
    dialogView.setOnClickListener(null);
  }

  private void dismissDownloadDialog(View view) {
    // The view is also hidden, and dialogView still points at it, so the next showDownloadDialog's
    // removal finds nothing.
    albumsListView.removeHeaderView(dialogView);
    dialogView.setVisibility(View.GONE);
  }

  @Override public void clearEmailError() {
    // A null error removes both the message and the error icon from the field.
    emailEditText.setError(null);
  }

  @Override public void showEmailError() {
    emailEditText.setError(getString(R.string.albums_email_error));
  }

  @Override public void showErrorDialog() {
    feedbackProvider.makeFeedbackToast(R.string.albums_download_error_title)
        .withMessage(R.string.albums_download_error_message)
        .withPositiveButton(android.R.string.ok, DialogDismissListener.INSTANCE)
        .show();
  }

  @Override public void showLoadErrorDialog() {
    showErrorDialog(getString(R.string.albums_error_title), getString(R.string.albums_error_message), true);
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rebuilds the visible rows after a configuration change; before the first showAlbums there
    // are no rows to refresh.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override protected ActivityComponent<AlbumsListActivity> createComponent(
      ComponentBuilder componentBuilder) {
    return componentBuilder.plus(new AlbumsListModule(this));
  }

  @Override public void showAlbums(List<Album> albums) {
    // On the first call the adapter and item click listener are set up once; later calls only swap
    // the data into the same adapter.
    if (adapter == null) {
      adapter = new AlbumsListAdapter(this, albums);
      albumsListView.setAdapter(adapter);
      albumsListView.setOnItemClickListener(AlbumItemClickListener.create(this));
    } else {
      adapter.setAlbums(albums);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * For example, with the download form as the only header, tapping the first album gives position
   * 1 and index 1 - 1 = 0.
   */
  private void onAlbumSelected(AdapterView<?> parent, View view, int position, long id) {
    // List positions include the header views
    presenter.onAlbumClicked(position - albumsListView.getHeaderViewsCount());
  }

  @Override public void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
    // The background is picked from the adapter state at the moment loading starts; hideLoading
    // does not recompute it.
    updateContainerBackground();
  }

  private void updateContainerBackground() {
    // With no adapter yet, or an adapter with zero albums, the empty background is used.
    int color = adapter == null || adapter.isEmpty() ? R.color.albums_background_empty
        : R.color.albums_background;
    container.setBackgroundColor(getResources().getColor(color));
  }

  @Override public void hideLoading() {
    loadingView.setVisibility(View.GONE);
  }

  /**
   * Public static entry points that forward to the private handlers, so those handlers can be
   * reached from outside this class.
   */
  public static void onDownloadClick(AlbumsListActivity activity, View view) {
    activity.requestDownload(view);
  }

  public static void onAlbumItemClick(AlbumsListActivity activity, AdapterView<?> parent, View view,
      int position, long id) {
    activity.onAlbumSelected(parent, view, position, id);
  }

  public static void onLegalConditionsClick(AlbumsListActivity activity, View view) {
    activity.showLegalConditions(view);
  }

  public static void onConfirmDialogClick(AlbumsListActivity activity, View view) {
    activity.confirmDownloadDialog(view);
  }

  public static void onDismissDialogClick(AlbumsListActivity activity, View view) {
    activity.dismissDownloadDialog(view);
  }
}
