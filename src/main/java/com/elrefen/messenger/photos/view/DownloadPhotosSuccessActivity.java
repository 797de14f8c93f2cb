/*
 * Shows a success screen whose layout and texts the presenter chooses. onCreate attaches the view,
 * so presenter must be set before then. The text setters use views that are found only after a
 * layout is inflated, so showBigPictureLayout or showSmallPictureLayout must run before any
 * setter. The continue button and the back key both go to the presenter, and back skips the
 * default handling, so the presenter decides whether the screen closes.
 */
package com.elrefen.messenger.photos.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrefen.messenger.R;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.DownloadPhotosSuccessPresenter;
import unnamed.DownloadPhotosSuccessView;
import unnamed.StringUtils;

public class DownloadPhotosSuccessActivity extends BaseActivity implements View.OnClickListener, DownloadPhotosSuccessView {

  @Override protected ActivityComponent<DownloadPhotosSuccessActivity> createComponent(ComponentBuilder builder) {
    return builder.plus(new AlbumsListModule(this));
  }

  public DownloadPhotosSuccessPresenter presenter;

  private TextView titleView;
  private TextView descriptionView;
  private Button continueButton;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter.attachView(this);
  }

  /**
   * Each layout call re-inflates the content and rebinds the views, so texts set earlier are lost
   * if the layout is switched afterward.
   */
  @Override public void showBigPictureLayout() {
    setContentView(R.layout.activity_download_photos_success_big);
    initViews();
  }

  @Override public void showSmallPictureLayout() {
    setContentView(R.layout.activity_download_photos_success_small);
    initViews();
  }

  private void initViews() {
    titleView = (TextView) findViewById(R.id.title);
    descriptionView = (TextView) findViewById(R.id.description);
    continueButton = (Button) findViewById(R.id.continue_button);
    continueButton.setOnClickListener(this);
  }

  @Override public void setTitle(String title) {
    // When StringUtils.hasText rejects the value, the layout's own text stays in place.
    if (StringUtils.hasText(title)) {
      titleView.setText(title);
    }
  }

  @Override public void setDescription(String description) {
    if (StringUtils.hasText(description)) {
      descriptionView.setText(description);
    }
  }

  @Override public void setButtonText(String buttonText) {
    if (StringUtils.hasText(buttonText)) {
      continueButton.setText(buttonText);
    }
  }

  /**
   * Only the continue button registers this listener, so every click is a continue click.
   */
  @Override public void onClick(View view) {
    presenter.onContinueClicked();
  }

  @Override public void onBackPressed() {
    presenter.onBackPressed();
  }

  public interface DownloadPhotosSuccessComponent extends ActivityComponent<DownloadPhotosSuccessActivity> {
  }
}
