/*
 * Shows a chooser screen with four photos, texts, a close control and a download button, and plays
 * their entrance animations once per screen instance. onCreate inflates the layout, binds the
 * views, restores saved state and then attaches the presenter with the close flag. onResume starts
 * the animations only on the first showing. onSaveInstanceState stores both flags, so a recreated
 * screen jumps to the animations' end state instead of replaying them. Clicks on close and
 * download go to the presenter.
 */
package com.elrefen.messenger.photos.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.elrefen.messenger.R;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.KillPhotosFlowChooserPresenter;
import unnamed.KillPhotosFlowChooserView;

public class KillPhotosFlowChooserActivity extends BaseActivity implements View.OnClickListener,
    KillPhotosFlowChooserView {

  /**
   * Starts false and is set only by restoreState, from the saved bundle, before it is passed to
   * the presenter.
   */
  private boolean closeGoesToConversations;
  /**
   * Must be set before onCreate, which calls attachView on it.
   */
  public KillPhotosFlowChooserPresenter presenter;
  private View titleView;
  private View body1View;
  private View body2View;
  private View photo1View;
  private View photo2View;
  private View photo3View;
  private View photo4View;
  private View closeView;
  private Button downloadButton;
  /**
   * Cleared right after the animations start, so later resumes of the same instance skip them.
   */
  private boolean firstTimeShowing = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before the content view is set, so this runs ahead of
    // setContentView.
    enableTransitions();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_kill_photos_flow_chooser);
    initViews();
    initPhotoViews();
    initDownloadButton();
    initBody2View();
    // Runs after every view is bound, because showAnimationsEnd moves and shows those views;
    // running it earlier would touch unset fields.
    restoreState(savedInstanceState);
    presenter.attachView(this, closeGoesToConversations);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void enableTransitions() {
    // Activity transitions exist only from Lollipop on, so older versions skip the request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
    }
  }

  private void initViews() {
    titleView = findViewById(R.id.title);
    body1View = findViewById(R.id.body1);
    closeView = findViewById(R.id.close);
    closeView.setOnClickListener(this);
  }

  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      firstTimeShowing = savedInstanceState.getBoolean("IS_SHOWING_FOR_THE_FIRST_TIME");
      closeGoesToConversations =
          savedInstanceState.getBoolean("CLOSE_SHOULD_GO_TO_CONVERSATIONS");
      // A screen saved after its animations ran jumps to the final positions. One saved before
      // onResume ran keeps firstTimeShowing true and animates when resumed.
      if (!firstTimeShowing) {
        showAnimationsEnd();
      }
    }
  }

  /**
   * A restored screen shows where its entrance animations ended, without replaying them.
   */
  private void showAnimationsEnd() {
    // placePhoto sets absolute translations equal to the offsets that animatePhoto adds. The
    // result therefore matches the animation's end only when the photos start at zero translation
    // and rotation.
    placePhoto(photo1View, R.dimen.kill_photos_photo1_x, R.dimen.kill_photos_photo1_y, R.integer.kill_photos_photo1_rotation);
    placePhoto(photo2View, R.dimen.kill_photos_photo2_x, R.dimen.kill_photos_photo2_y, R.integer.kill_photos_photo2_rotation);
    placePhoto(photo3View, R.dimen.kill_photos_photo3_x, R.dimen.kill_photos_photo3_y, R.integer.kill_photos_photo3_rotation);
    placePhoto(photo4View, R.dimen.kill_photos_photo4_x, R.dimen.kill_photos_photo4_y, R.integer.kill_photos_photo4_rotation);
    // Matches the end of animateViewIn and animateCloseButton, which both leave these views
    // visible.
    for (View view : new View[] { titleView, body1View, body2View, closeView }) {
      view.setVisibility(View.VISIBLE);
    }
    // The same resting position that animateDownloadButton slides to.
    downloadButton.setTranslationY(0f);
  }

  private void placePhoto(View photoView, int transX, int transY, int rotation) {
    Resources resources = getResources();
    photoView.setTranslationX(resources.getDimension(transX));
    photoView.setTranslationY(resources.getDimension(transY));
    // The integer resource is used as a rotation in degrees.
    photoView.setRotation(resources.getInteger(rotation));
  }

  @Override protected ActivityComponent<KillPhotosFlowChooserActivity> createComponent(
      ComponentBuilder builder) {
    return builder.plus(new AlbumsListModule(this));
  }

  @Override public void onClick(View view) {
    // Only the close view and the download button register this listener; clicks with any other id
    // are ignored.
    switch (view.getId()) {
      case R.id.close:
        presenter.onClose();
        break;
      case R.id.download_photos:
        presenter.onDownloadClicked();
        break;
      default:
        break;
    }
  }

  @Override public void setDownloadButtonText(String title) {
    downloadButton.setText(title);
  }

  private void initPhotoViews() {
    photo1View = findViewById(R.id.photo1);
    photo2View = findViewById(R.id.photo2);
    photo3View = findViewById(R.id.photo3);
    photo4View = findViewById(R.id.photo4);
  }

  private void initDownloadButton() {
    downloadButton = (Button) findViewById(R.id.download_photos);
    downloadButton.setOnClickListener(this);
  }

  private void initBody2View() {
    body2View = findViewById(R.id.body2);
  }

  @Override public void onResume() {
    super.onResume();
    // Example: on first launch the animations run and the flag is cleared; returning from another
    // screen then resumes with false and leaves the views where they are.
    if (firstTimeShowing) {
      startAnimations();
      firstTimeShowing = false;
    }
  }

  /**
   * The photo, close and download animations each wait 1250 ms, while the text chain starts after
   * 250 ms, so the title begins appearing first.
   */
  private void startAnimations() {
    animatePhotos();
    animateCloseButton();
    animateDownloadButton();
    animateViewIn(titleView, body1View, body2View);
  }

  private void animatePhotos() {
    animatePhoto(photo1View, R.dimen.kill_photos_photo1_x, R.dimen.kill_photos_photo1_y, R.integer.kill_photos_photo1_rotation);
    animatePhoto(photo2View, R.dimen.kill_photos_photo2_x, R.dimen.kill_photos_photo2_y, R.integer.kill_photos_photo2_rotation);
    animatePhoto(photo3View, R.dimen.kill_photos_photo3_x, R.dimen.kill_photos_photo3_y, R.integer.kill_photos_photo3_rotation);
    animatePhoto(photo4View, R.dimen.kill_photos_photo4_x, R.dimen.kill_photos_photo4_y, R.integer.kill_photos_photo4_rotation);
  }

  private void animatePhoto(View photoView, int transX, int transY, int rotation) {
    Resources resources = getResources();
    float transYValue = resources.getDimension(transY);
    float transXValue = resources.getDimension(transX);
    int rotationValue = resources.getInteger(rotation);
    // These are relative moves that add to the current translation and rotation, so each run
    // shifts the photo further; the firstTimeShowing flag keeps it to one run per instance. Each
    // photo decelerates over 1250 ms after a 1250 ms delay.
    photoView.animate()
        .translationYBy(transYValue)
        .translationXBy(transXValue)
        .rotationBy(rotationValue)
        .setInterpolator(new DecelerateInterpolator())
        .setDuration(1250)
        .setStartDelay(1250)
        .start();
  }

  private void animateViewIn(final View view, final View... nextViews) {
    Resources resources = getResources();
    final float transYValue = resources.getDimension(R.dimen.kill_photos_text_y);
    // The view starts transparent and shifted up by kill_photos_text_y, then moves down by the
    // same amount back to zero while fading in.
    view.setVisibility(View.VISIBLE);
    view.setAlpha(0f);
    view.setTranslationY(-transYValue);
    view.animate()
        .alpha(1f)
        .translationYBy(transYValue)
        .setDuration(1000)
        .setStartDelay(250)
        .setListener(new AnimatorListenerAdapter() {
          // onAnimationEnd also fires when an animation is cancelled, so the final translation and
          // alpha are set explicitly.
          @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            view.setTranslationY(0);
            view.setAlpha(1f);
            // Each next view is started with no further chain, so every next view animates at the
            // same time. Example: the title runs from 250 to 1250 ms, then both body views run
            // together from 1500 to 2500 ms.
            for (View nextView : nextViews) {
              animateViewIn(nextView);
            }
          }
        })
        .start();
  }

  private void animateCloseButton() {
    // The view is made visible at zero alpha first, so it stays unseen through the 1250 ms delay
    // and then fades in over 500 ms.
    closeView.setVisibility(View.VISIBLE);
    closeView.setAlpha(0f);
    closeView.animate().alpha(1f).setDuration(500).setStartDelay(1250).start();
  }

  /**
   * Uses an absolute target of 0, unlike the photos' relative moves, so repeated runs end in the
   * same place.
   */
  private void animateDownloadButton() {
    // Slides the button back to its resting position.
    downloadButton.animate().translationY(0f).setDuration(500).setStartDelay(1250).start();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("IS_SHOWING_FOR_THE_FIRST_TIME", firstTimeShowing);
    // The close flag is read from the presenter rather than from the field, so the value saved is
    // the presenter's current one.
    outState.putBoolean("CLOSE_SHOULD_GO_TO_CONVERSATIONS",
        presenter.getCloseGoesToConversations());
  }

  public interface KillPhotosFlowChooserComponent
      extends ActivityComponent<KillPhotosFlowChooserActivity> {
  }
}
