/*
 * Shows a five-star rating panel and sends the chosen rating through the presenter. The presenter
 * is attached to this view in onCreateView and, once the activity exists, is also handed to
 * visualCallStateMachine as its audio controller; the presenter then calls showRating or
 * hideRating. showRating builds a fresh RatingState from five ImageButtons found in the activity's
 * view tree. Each star tap updates that state, enables the send button only for a rating above
 * zero, and calls suppressCallEnd on the state machine; sending passes the rating to the presenter
 * and then calls requestIdle.
 */
package com.elrefen.messenger.voip.feature.callrating.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.VisualCallStateMachine;
import com.elrefen.messenger.service.voip.VoipModule;
import com.elrefen.messenger.voip.VoiceCallModule;

import unnamed.ActivityComponent;
import unnamed.BaseFragment;
import unnamed.CallRatingPresenter;
import unnamed.ComponentBuilder;
import unnamed.RatingState;
import unnamed.StarButton;

public class CallRatingFragment extends BaseFragment
    implements View.OnClickListener, CallRatingPresenter.ViewContract {

  public CallRatingPresenter presenter;
  public VisualCallStateMachine visualCallStateMachine;

  @BindView(R.id.bt_send_rate) protected Button bt_send_rate;
  @BindView(R.id.call_rate_holder) protected LinearLayout call_rate_holder;

  /**
   * Star ids in display order; index i becomes star value i + 1, so ib_star_1 counts as 1 and
   * ib_star_5 as 5.
   */
  private final int[] starButtonIds = {
      R.id.ib_star_1, R.id.ib_star_2, R.id.ib_star_3, R.id.ib_star_4, R.id.ib_star_5
  };
  /**
   * Null until showRating runs, so star clicks before then are skipped by the null check in
   * onClick.
   */
  private RatingState ratingState;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Fragment lifecycle runs this after onCreateView, so the presenter already has its view
    // attached when the state machine receives it.
    visualCallStateMachine.setAudioController(presenter);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View view = inflater.inflate(R.layout.fragment_call_rating, container, false);
    presenter.attachView(this);
    return view;
  }

  @Override protected void onFragmentReady() {
    // Only the send button is wired here; the star listeners are set in setupStarButtons each time
    // the rating is shown.
    bt_send_rate.setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ib_star_1:
      case R.id.ib_star_2:
      case R.id.ib_star_3:
      case R.id.ib_star_4:
      case R.id.ib_star_5:
        if (ratingState != null) {
          ratingState.onStarClicked(view.getId());
          // The rating is read after the click is applied, so the button follows the new value and
          // stays disabled while it is 0.
          bt_send_rate.setEnabled(ratingState.getRating() > 0);
          visualCallStateMachine.suppressCallEnd();
        }
        break;
      case R.id.bt_send_rate:
        submitRating();
        break;
    }
  }

  @Override protected ActivityComponent<CallRatingFragment> createComponent(
      ComponentBuilder componentBuilder) {
    return componentBuilder.plus(new VoiceCallModule(), new VoipModule());
  }

  @Override public void showRating() {
    setupStarButtons();
    call_rate_holder.setVisibility(View.VISIBLE);
  }

  @Override public void hideRating() {
    call_rate_holder.setVisibility(View.GONE);
  }

  private void setupStarButtons() {
    // Each showRating replaces the previous state, so any earlier selection is discarded and the
    // stars are re-registered.
    ratingState = new RatingState(new StarButton(null, 0));
    for (int i = 0; i < starButtonIds.length; i++) {
      // Looked up through the activity, not the fragment's own view; a missing id gives null and
      // the next line throws.
      ImageButton ib = (ImageButton) getActivity().findViewById(starButtonIds[i]);
      ib.setVisibility(View.VISIBLE);
      ib.setOnClickListener(this);
      ratingState.addStar(new StarButton(ib, i + 1));
    }
    // Notify the presenter that the star buttons are ready
    presenter.onStarButtonsReady();
  }

  private void submitRating() {
    // Reads ratingState without a null check, so this path depends on showRating having run before
    // the send button is tapped.
    presenter.sendRating(ratingState.getRating());
    visualCallStateMachine.requestIdle();
  }

  public interface CallRatingComponent {

    CallRatingSubcomponent callRatingSubcomponent();
  }

  /**
   * Subcomponent type returned by CallRatingComponent; createComponent builds the fragment's
   * component through componentBuilder.plus with VoiceCallModule and VoipModule.
   */
  public static interface CallRatingSubcomponent extends ActivityComponent<CallRatingFragment> {
  }
}
