/*
 * Displays the details area of a voice call screen: the remote party's name, call state text,
 * elapsed duration, a phone tag, a background image under a darkening layer, and an amplitude
 * waveform. VoiceCallDetailPresenter drives the fragment through the DetailView methods, each
 * implemented as a direct widget update. onCreateView registers this fragment as the presenter's
 * view, onActivityCreated then hands the same presenter to the call state machine, and onResume
 * and onPause are forwarded to it. Most setters do nothing while the fragment is not added, so
 * callbacks that arrive late are dropped instead of touching widgets.
 */
package com.elrefen.messenger.voip.ui.fragment;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.ui.recording.AmplitudeFeedbackWave;
import com.elrefen.messenger.voip.VisualCallStateMachine;
import com.elrefen.messenger.service.voip.VoipModule;
import com.elrefen.messenger.voip.VoiceCallModule;

import unnamed.ActivityComponent;
import unnamed.BaseFragment;
import unnamed.ComponentBuilder;
import unnamed.DrawableFactory;
import unnamed.DurationFormatter;
import unnamed.ImageLoader;
import unnamed.ImageTransformation;
import unnamed.PlaceholderDrawable;
import unnamed.VoiceCallDetailPresenter;

public class VoiceCallDetailFragment extends BaseFragment implements VoiceCallDetailPresenter.DetailView {

  @BindView(R.id.iv_voip_background) protected ImageView iv_background_image;
  @BindView(R.id.iv_voip_background_darken) protected ImageView iv_background_darken_layer;
  @BindView(R.id.tv_voip_remote_name) protected TextView tv_remote_name;
  @BindView(R.id.tv_voip_call_duration) protected TextView tv_progress;
  @BindView(R.id.tv_voip_call_state) protected TextView tv_call_state;
  @BindView(R.id.tv_phone_tag) protected TextView tv_phone_tag;
  @BindView(R.id.waveform_view) protected AmplitudeFeedbackWave waveformView;

  /**
   * None of these is assigned in this class. presenter must be set before onCreateView and
   * callStateMachine before onActivityCreated; durationFormatter, imageLoader and drawableFactory
   * are needed only by showDuration and setBackgroundImage.
   */
  public VoiceCallDetailPresenter presenter;
  public DurationFormatter durationFormatter;
  public ImageLoader imageLoader;
  public DrawableFactory drawableFactory;
  public VisualCallStateMachine callStateMachine;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onActivityCreated runs after onCreateView, so the presenter handed to the state machine
    // already has this fragment as its view.
    callStateMachine.setInfoPresenter(presenter);
  }

  @Override public View onCreateView(
      final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    View rootView = inflater.inflate(R.layout.fragment_voice_call_detail, container, false);
    presenter.setView(this);

    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override public void setRemoteName(String name) {
    if (isAdded()) {
      tv_remote_name.setText(name);
    }
  }

  @Override public void setRemoteNameSize(float size) {
    // COMPLEX_UNIT_PX makes size a raw pixel value, not scaled sp.
    tv_remote_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  @Override public void setBackgroundImage(String url) {
    if (isAdded()) {
      PlaceholderDrawable placeholder;
      placeholder = new PlaceholderDrawable(getActivity());

      // The gradient is sized from the fragment's current view width, which getViewWidth reports
      // as 0 when no view exists yet.
      GradientDrawable outerCircle = drawableFactory.createGradient(getViewWidth());
      // LayerDrawable paints its layers in array order, so the gradient is drawn over the
      // placeholder.
      LayerDrawable layeredDrawable = new LayerDrawable(new Drawable[] { placeholder, outerCircle });

      // The two-layer drawable is the loader's placeholder. The fetched image is center-cropped
      // and passed through an ImageTransformation built on the same drawableFactory.
      imageLoader.load(url)
          .placeholder(layeredDrawable)
          .centerCrop()
          .transform(new ImageTransformation(drawableFactory))
          .into(iv_background_image);
    }
  }

  /**
   * Returns 0 when getView is null, which happens before onCreateView has produced a view and
   * after it is destroyed. A view that exists but has not been laid out also reports width 0.
   */
  private int getViewWidth() {
    View view = getView();
    if (view != null) {
      return view.getWidth();
    }

    return 0;
  }

  @Override public void setCallStateText(String text) {
    if (isAdded()) {
      tv_call_state.setText(text);
    }
  }

  @Override public void setCallStateVisibility(int visibility) {
    if (isAdded()) {
      tv_call_state.setVisibility(visibility);
    }
  }

  @Override public void setProgressVisibility(int visibility) {
    if (isAdded()) {
      tv_progress.setVisibility(visibility);
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
  public void showDuration(long timespamSeconds) {
    if (isAdded()) {
      // The long seconds value is cast to int and formatted together with the
      // voip_call_duration_format string resource.
      tv_progress.setText(
          durationFormatter.format((int) timespamSeconds, getResources().getString(
              R.string.voip_call_duration_format)));
    }
  }

  @Override public void setBackgroundDarkenColor(int color) {
    if (isAdded()) {
      iv_background_darken_layer.setBackgroundColor(color);
    }
  }

  @Override public void setPhoneTagVisibility(int visibility) {
    if (isAdded()) {
      tv_phone_tag.setVisibility(visibility);
    }
  }

  @Override public void setPhoneTag(String tag) {
    if (isAdded()) {
      tv_phone_tag.setText(tag);
    }
  }

  @Override public void showRemoteName() {
    if (isAdded()) {
      tv_remote_name.setVisibility(View.VISIBLE);
    }
  }

  @Override public void showBackground() {
    if (isAdded()) {
      // Both background layers are made visible in the same step.
      iv_background_darken_layer.setVisibility(View.VISIBLE);
      iv_background_image.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Progress follows the wall clock, not the amplitudes. currentAmplitude only competes with
   * previousAmplitude in pickAmplitude.
   */
  @Override public void updateWaveform(int currentAmplitude, int previousAmplitude) {
    if (isAdded()) {
      int pickedAmplitude = pickAmplitude(currentAmplitude, previousAmplitude);
      waveformView.setProgress((int) System.currentTimeMillis());
      // Zero or negative picks are skipped, so the waveform keeps its last amplitude. For example,
      // (0, 0) sets nothing, while (4, -2) picks 4 and sets it.
      if (pickedAmplitude > 0 ){
        waveformView.setAmplitude(pickedAmplitude);
      }
    }
  }

  @Override public void showWaveform() {
    if (isAdded()) {
      waveformView.setVisibility(View.VISIBLE);
    }
  }

  @Override public void hideWaveform() {
    if (isAdded()) {
      waveformView.setVisibility(View.GONE);
    }
  }

  // Takes the first value unless it is zero or not larger than the second one.
  private int pickAmplitude(int currentAmplitude, int previousAmplitude) {
    // For example, (0, 7) gives 7, (5, 7) gives 7 and (9, 7) gives 9. A zero currentAmplitude
    // always yields previousAmplitude, even a negative one: (0, -3) gives -3.
    return ((currentAmplitude == 0) || (currentAmplitude <= previousAmplitude)) ? previousAmplitude : currentAmplitude;
  }

  @Override
  protected ActivityComponent<VoiceCallDetailFragment> createComponent(ComponentBuilder componentBuilder) {
    // Builds this fragment's component with a VoiceCallModule and a VoipModule, the same pair the
    // features fragment uses.
    return componentBuilder.plus(new VoiceCallModule(), new VoipModule());
  }

  /**
   * Gives access to a DetailSubcomponent, which adds nothing to
   * ActivityComponent<VoiceCallDetailFragment>.
   */
  public interface DetailComponent {
    VoiceCallDetailFragment.DetailSubcomponent getSubcomponent();
  }

  public interface DetailSubcomponent extends ActivityComponent<VoiceCallDetailFragment> {
  }
}
