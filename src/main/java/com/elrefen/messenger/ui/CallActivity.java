/*
 * Call screen that acts as the view for CallPresenter. onCreate injects dependencies, picks a
 * theme from the intent, inflates and wires the views, starts the alternating button blink, and
 * connects the wearable API client and vibrator. Only then does it attach to the presenter and
 * hand over the Call parcel from the intent. Later intents delivered to the same instance follow
 * the same path. Swiping accept or cancel, or tapping the outgoing or cancel-outgoing buttons
 * (after their fade-out), calls the presenter, which then drives the timer, vibration, button
 * visibility and delayed finish through the CallView methods.
 */
package com.elrefen.messenger.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.wearable.Asset;
import com.elrefen.commons.base.Optional;
import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commonswear.model.Call;
import com.elrefen.messenger.R;

import unnamed.AssetLoader;
import unnamed.ActivityModule;
import unnamed.Injector;
import unnamed.Components;
import unnamed.CallPresenter;
import unnamed.SwipeHandler;
import android.support.v4.content.ContextCompat;
import unnamed.ApiClient;
import unnamed.WearableApi;
import unnamed.JobExecutor;
import unnamed.UiHandler;

/**
 * A {@link Activity} for handling calls.
 */
public class CallActivity extends Activity implements CallPresenter.CallView {

  private TextView titleView;
  private ImageView avatarView;
  private View acceptButton;
  private View cancelButton;
  private Chronometer callTimer;
  private CancelButtonBlinker cancelBlinker;
  private AcceptButtonBlinker acceptBlinker;
  public CallPresenter callPresenter;
  public JobExecutor backgroundExecutor;
  public AssetLoader assetLoader;
  private ApiClient apiClient;
  public UiHandler uiHandler;
  private ImageView outgoingCallButton;
  private ImageView cancelOutgoingButton;
  /**
   * Vibrator pattern in milliseconds: wait 0, on 400, off 200, on 400, off 1000. With repeat index
   * 0 in startVibration, it loops from the start until cancel.
   */
  private static final long[] vibrationPattern = { 0, 400, 200, 400, 1000 };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    injectDependencies();

    final Intent intent = getIntent();
    // The theme must be set before setContentView, or the layout inflates with the old theme.
    applyTheme(intent);

    setContentView(R.layout.activity_call);

    findViews();
    setupButtons();

    startBlinking();
    connectApiClient();
    initVibrator();
    // Attaching after views, vibrator and API client exist means view methods called by the
    // presenter find them ready. The call is handled only after attaching.
    callPresenter.attachView(this);

    handleCallIntent(intent);
  }

  /**
   * Set in initVibrator during onCreate; startVibration and stopVibration assume it is non-null.
   */
  private Vibrator vibrator;

  private void applyTheme(Intent intent) {
    // Missing extra defaults to false, which selects the non-swipeable CallTheme.
    boolean needSwipe = intent.getBooleanExtra("can_be_swipeable", false);
    if (needSwipe) {
      setTheme(R.style.CallSwipeableTheme);
    } else {
      setTheme(R.style.CallTheme);
    }
  }

  private void setupButtons() {
    final DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    // The cast requires the accept button's parent to be a RelativeLayout, otherwise it throws
    // ClassCastException; the same holds for the cancel button below.
    final int acceptButtonRightMargin = ((RelativeLayout.LayoutParams) acceptButton.getLayoutParams()).rightMargin;
    final SwipeHandler acceptButtonSwiper =
        new SwipeHandler(displaymetrics, acceptButton, acceptButtonRightMargin, false,
            new SwipeHandler.Listener() {
              // When the swipe handler reports a swipe, the presenter is asked to accept the call.
              @Override public void onSwiped(View view) {
                callPresenter.acceptCall();
              }
            });
    final int cancelButtonLeftMargin = ((RelativeLayout.LayoutParams) cancelButton.getLayoutParams()).leftMargin;
    final SwipeHandler cancelButtonSwiper =
        new SwipeHandler(displaymetrics, cancelButton, cancelButtonLeftMargin, true,
            new SwipeHandler.Listener() {
              @Override public void onSwiped(View view) {
                callPresenter.rejectCall();
              }
            });

    acceptButtonSwiper.enable();
    cancelButtonSwiper.enable();
    // Tapping does not call the presenter directly. It starts a 500 ms fade, and placeOutgoingCall
    // runs when that animation ends.
    outgoingCallButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        animateOutgoingCallAway();
      }
    });
    cancelOutgoingButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        animateCancelOutgoingAway();
      }
    });
  }

  private void initVibrator() {
    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
  }

  private void connectApiClient() {
    apiClient = new ApiClient.Builder(this)
        .addApi(WearableApi.API)
        .build();
    apiClient.connect();
  }

  private void findViews() {
    titleView = (TextView) findViewById(R.id.staticText);
    avatarView = (ImageView) findViewById(R.id.callAvatar);
    acceptButton = findViewById(R.id.btnAcceptCall);
    cancelButton = findViewById(R.id.btnCancelCall);
    callTimer = (Chronometer) findViewById(R.id.chronometer);
    outgoingCallButton = (ImageView) findViewById(R.id.outgoing_call);
    cancelOutgoingButton = (ImageView) findViewById(R.id.cancel_outgoing_call);
  }

  /**
   * Only the accept blinker is posted here. The two blinkers then post each other, so accept
   * blinks at 1 s, cancel at 2 s, accept at 3 s, and so on.
   */
  private void startBlinking() {
    acceptBlinker = new AcceptButtonBlinker();
    // Must exist before acceptBlinker first runs, since that run posts cancelBlinker.
    cancelBlinker = new CancelButtonBlinker();
    final int intervalMillis = 1000;
    acceptButton.postDelayed(acceptBlinker, intervalMillis);
  }

  /**
   * Cancelling only sets flags; runnables already posted still run, but they do nothing and do not
   * re-post, which ends the chain.
   */
  private void stopBlinking() {
    if (acceptBlinker != null) {
      acceptBlinker.cancel();
    }
    if (cancelBlinker != null) {
      cancelBlinker.cancel();
    }
  }

  /**
   * Only acts once startTimer has made the chronometer visible.
   */
  @Override public void stopTimer() {
    if (callTimer.getVisibility() == View.VISIBLE) {
      final long base = callTimer.getBase();

      callTimer.stop();
      // Setting the same base again redraws the text with the current elapsed time, so the stopped
      // display shows the final duration rather than the last tick.
      callTimer.setBase(base);
    }
  }

  /**
   * Stops any looping vibration and ends the blink chain so no pending post animates a destroyed
   * view.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    stopVibration();
    stopBlinking();
    apiClient.disconnect();
  }

  @Override public void startVibration() {
    // Repeat index 0 loops the whole pattern indefinitely.
    vibrator.vibrate(vibrationPattern, 0);
  }

  @Override public void stopVibration() {
    vibrator.cancel();
  }

  @Override public void showOutgoingCallButton() {
    outgoingCallButton.setVisibility(View.VISIBLE);
  }

  @Override public void hideOutgoingCallButton() {
    outgoingCallButton.setVisibility(View.INVISIBLE);
  }

  @Override public void showCancelOutgoingButton() {
    cancelOutgoingButton.setVisibility(View.VISIBLE);
    // Visibility is set first so the 300 ms fade from alpha 0 to 1 is actually seen.
    final Animator fadeInAnimator =
        ObjectAnimator.ofFloat(cancelOutgoingButton, View.ALPHA, 0f, 1f);
    fadeInAnimator.setDuration(300);
    fadeInAnimator.start();
  }

  @Override public void hideCancelOutgoingButton() {
    cancelOutgoingButton.setVisibility(View.GONE);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleCallIntent(intent);
  }

  /**
   * A null intent or one without a "call" extra leaves the presenter untouched.
   */
  private void handleCallIntent(Intent intent) {
    if (intent != null) {
      final Call call = intent.getParcelableExtra("call");
      if (call != null) {
        callPresenter.handleCall(call);
      }
    }
  }

  @Override public void setTitle(final String contactName) {
    titleView.setText(contactName);
  }

  /**
   * A non-null asset is loaded on the background executor through apiClient, and a present bitmap
   * is posted back through uiHandler to be set on the view. An absent result keeps the previous
   * image. A null asset shows the default avatar at once.
   */
  @Override public void showAvatar(final Asset avatarAsset) {
    if (avatarAsset != null) {
      backgroundExecutor.execute(new Runnable() {
        @Override public void run() {
          final Optional<Bitmap> result = assetLoader.loadBitmap(apiClient, avatarAsset);
          if (result.isPresent()) {
            final Bitmap bitmap = result.get();
            uiHandler.post(new Runnable() {
              @Override public void run() {
                avatarView.setImageBitmap(bitmap);
              }
            });
          }
        }
      }, JobConfig.DEFAULT);
    } else {
      avatarView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_avatar));
    }
  }

  /**
   * Finishes after 2000 ms. The isDestroyed check skips finish if the activity has already gone in
   * the meantime.
   */
  @Override public void finishDelayed() {
    uiHandler.postDelayed(new Runnable() {
      @Override public void run() {
        if (!isDestroyed()) {
          finish();
        }
      }
    }, 2000);
  }

  /**
   * Ends blinking and disables both buttons. animateOut chooses a 500 ms fade-and-grow over an
   * instant hide; either way the buttons end INVISIBLE, so they still take up layout space.
   */
  @Override public void hideCallButtons(boolean animateOut) {
    stopBlinking();
    acceptButton.setEnabled(false);
    cancelButton.setEnabled(false);

    if (animateOut) {
      animateButtonsAway();
    } else {
      acceptButton.setVisibility(View.INVISIBLE);
      cancelButton.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void startTimer() {
    callTimer.setVisibility(View.VISIBLE);
    // The base is now, so the displayed time starts from zero.
    callTimer.setBase(SystemClock.elapsedRealtime());
    callTimer.start();
  }

  /**
   * Both buttons fade to alpha 0 and grow to three times their size together. They are made
   * INVISIBLE only when the set ends.
   */
  private void animateButtonsAway() {
    AnimatorSet scaleAway = new AnimatorSet();
    scaleAway.playTogether(
        ObjectAnimator.ofFloat(acceptButton, View.ALPHA, 0f),
        ObjectAnimator.ofFloat(cancelButton, View.ALPHA, 0f),
        ObjectAnimator.ofFloat(acceptButton, View.SCALE_X, 3f),
        ObjectAnimator.ofFloat(cancelButton, View.SCALE_X, 3f),
        ObjectAnimator.ofFloat(acceptButton, View.SCALE_Y, 3f),
        ObjectAnimator.ofFloat(cancelButton, View.SCALE_Y, 3f)
    );
    scaleAway.setDuration(500);
    scaleAway.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {

      }

      @Override public void onAnimationEnd(Animator animation) {
        acceptButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });

    scaleAway.start();
  }

  private void animateOutgoingCallAway() {
    AnimatorSet scaleAway = new AnimatorSet();
    scaleAway.playTogether(
        ObjectAnimator.ofFloat(outgoingCallButton, View.ALPHA, 0f),
        ObjectAnimator.ofFloat(outgoingCallButton, View.SCALE_X, 3f),
        ObjectAnimator.ofFloat(outgoingCallButton, View.SCALE_Y, 3f)
    );
    scaleAway.setDuration(500);
    scaleAway.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {

      }

      // The presenter is notified only after the fade-and-grow completes.
      @Override public void onAnimationEnd(Animator animation) {
        callPresenter.placeOutgoingCall();
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });

    scaleAway.start();
  }

  private void animateCancelOutgoingAway() {
    AnimatorSet scaleAway = new AnimatorSet();
    scaleAway.playTogether(
        ObjectAnimator.ofFloat(cancelOutgoingButton, View.ALPHA, 0f),
        ObjectAnimator.ofFloat(cancelOutgoingButton, View.SCALE_X, 3f),
        ObjectAnimator.ofFloat(cancelOutgoingButton, View.SCALE_Y, 3f)
    );
    scaleAway.setDuration(500);
    scaleAway.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {

      }

      // The presenter is notified only after the fade-and-grow completes.
      @Override public void onAnimationEnd(Animator animation) {
        callPresenter.cancelOutgoingCall();
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });

    scaleAway.start();
  }

  /**
   * Runs on the UI thread through postDelayed. While not cancelled, it blinks the accept button
   * and schedules the cancel blinker one second later.
   */
  class AcceptButtonBlinker implements Runnable {
    private boolean cancelled = false;

    private AcceptButtonBlinker() {}

    public void cancel() {
      cancelled = true;
    }

    @Override public void run() {
      if (!cancelled) {
        final Animation blinkAnimation =
            AnimationUtils.loadAnimation(acceptButton.getContext(), R.anim.blink);
        acceptButton.startAnimation(blinkAnimation);
        final int intervalMillis = 1000;
        cancelButton.postDelayed(cancelBlinker, intervalMillis);
      }
    }
  }

  /**
   * Mirror of AcceptButtonBlinker: blinks the cancel button and hands back to the accept blinker
   * one second later.
   */
  class CancelButtonBlinker implements Runnable {
    private boolean cancelled = false;

    private CancelButtonBlinker() {}

    public void cancel() {
      cancelled = true;
    }

    @Override public void run() {
      if (!cancelled) {
        final Animation blinkAnimation =
            AnimationUtils.loadAnimation(cancelButton.getContext(), R.anim.blink);
        cancelButton.startAnimation(blinkAnimation);
        final int intervalMillis = 1000;
        acceptButton.postDelayed(acceptBlinker, intervalMillis);
      }
    }
  }

  /**
   * Builds this activity's component with an ActivityModule for this instance and fills the public
   * fields. Must run before any of them is used in onCreate.
   */
  private void injectDependencies() {
    Components.from(this)
        .callActivityComponent(new ActivityModule(this))
        .inject(this);
  }

  public interface CallActivityComponent extends Injector<CallActivity> {
  }
}
