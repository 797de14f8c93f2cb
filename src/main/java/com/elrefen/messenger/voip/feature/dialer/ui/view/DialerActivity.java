/*
 * Hosts the dialer: a dialpad fragment, the number display and the call-action buttons, all found
 * in the inflated layout and wired to this activity as their KeypadListener. Key presses and
 * number queries are forwarded to the display fragment. On Lollipop and later, finish first plays
 * the reveal exit: its start hides all three fragment views, and its end sets animationEnded and
 * calls finish again, which then really closes. Enter and exit window transitions depend on the
 * SDK level and on whether voipStateMonitor reports ready.
 */
package com.elrefen.messenger.voip.feature.dialer.ui.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.elrefen.messenger.R;
import com.elrefen.messenger.voip.core.VoipStateMonitor;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.DialerRevealAnimator;
import unnamed.KeypadListener;
import unnamed.ScreenName;

@TargetApi(Build.VERSION_CODES.KITKAT) @ScreenName("dialer")
public class DialerActivity extends BaseActivity
    implements DialerRevealAnimator.AnimationListener, KeypadListener {

  private DialpadFragment dialpadFragment;
  private DialDisplayDialerFragment dialDisplayFragment;
  private CallActionDialerFragment callActionFragment;

  private View animationView;
  private View activityLayout;
  /**
   * False until the exit reveal ends; finish reads it to choose between starting the animation and
   * closing, and nothing resets it.
   */
  private boolean animationEnded;

  public DialerRevealAnimator revealAnimator;
  public VoipStateMonitor voipStateMonitor;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_dialer);
    // The fragments are looked up from the inflated layout.

    FragmentManager fragmentManager = getSupportFragmentManager();
    dialpadFragment = (DialpadFragment) fragmentManager.findFragmentById(R.id.dialpad_fragment);
    dialDisplayFragment = (DialDisplayDialerFragment) fragmentManager
        .findFragmentById(R.id.dial_display_dialer_fragment);
    callActionFragment = (CallActionDialerFragment) fragmentManager
        .findFragmentById(R.id.call_action_dialer_fragment);
    // Puts the action fragment in dialer mode, which maps to page 1 of its animator.
    callActionFragment.showDialerMode();

    animationView = findViewById(R.id.animation_view);
    // The content frame is passed with animationView to the exit reveal animation.
    activityLayout = findViewById(android.R.id.content);

    bindListeners();
    readMsisdnFromIntent();
    applyEnterTransition();
  }

  @Override public void onPause() {
    super.onPause();
    // The exit transition is chosen on every pause, not only when finishing.
    applyExitTransition();
  }

  @Override public void onEnterAnimationComplete() {
    super.onEnterAnimationComplete();
    // The enter reveal starts only once the window's own enter animation has completed.
    revealAnimator.startEnterAnimation();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unregisters so the shared animator no longer calls back into this destroyed activity.
    revealAnimator.removeListener(this);
  }

  @Override public void finish() {
    // Example: on API 21 the first finish starts the reveal; onAnimationEnd sets animationEnded
    // and calls finish again, which takes the else branch. Below API 21 finish closes at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        && !animationEnded) {
      exitWithReveal();
    } else {
      super.finish();
    }
  }

  private void exitWithReveal() {
    revealAnimator.startExitAnimation(animationView, activityLayout);
  }

  private void bindListeners() {
    callActionFragment.setActionListener(this);
    dialpadFragment.setKeypadListener(this);
    revealAnimator.addListener(this);
  }

  private void applyEnterTransition() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Lollipop and later use the reveal enter animation, older versions a plain one; both use
      // dialer_exit for the outgoing side.
      overridePendingTransition(R.anim.dialer_reveal_enter, R.anim.dialer_exit);
    } else {
      overridePendingTransition(R.anim.dialer_enter, R.anim.dialer_exit);
    }
  }

  private void applyExitTransition() {
    // When ready, only pre-Lollipop versions get an override (dialer_exit_ready); when not ready,
    // dialer_exit applies on every version.
    if (voipStateMonitor.isReady()) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        overridePendingTransition(0, R.anim.dialer_exit_ready);
      }
    } else {
      overridePendingTransition(0, R.anim.dialer_exit);
    }
  }

  @Override public void deleteDigit() {
    dialDisplayFragment.deleteDigit();
  }

  @Override public void sendKey(int keyCode) {
    dialDisplayFragment.sendKey(keyCode);
  }

  /** The press before the long press typed a 0: it goes, and the "+" that follows takes its place. */
  @Override public void onLongPressed() {
    deleteDigit();
  }

  @Override public String getPhoneNumber() {
    return dialDisplayFragment.getPhoneNumber();
  }

  @Override public void requestRefresh() {
    // Only sets a flag; the display fragment performs the refresh on its next onResume.
    dialDisplayFragment.setRefreshPending(true);
  }

  @Override public void hideViews() {
    // The views are set GONE while the fragments themselves stay attached.
    dialpadFragment.getView().setVisibility(View.GONE);
    dialDisplayFragment.getView().setVisibility(View.GONE);
    callActionFragment.getView().setVisibility(View.GONE);
  }

  @Override public void clearNumber() {
    dialDisplayFragment.clearNumber();
  }

  @Override public void onAnimationStart() {
    hideViews();
  }

  @Override public void onAnimationEnd() {
    animationEnded = true;
    finish();
  }

  private void readMsisdnFromIntent() {
    String msisdn = getIntent().getStringExtra("msisdn");
    // The extra is optional; without it the display fragment's pendingMsisdn stays absent.
    if (msisdn != null) {
      dialDisplayFragment.setMsisdn(msisdn);
    }
  }

  @Override protected ActivityComponent<DialerActivity> createComponent(
      ComponentBuilder componentBuilder) {
    return componentBuilder.plus(new AlbumsListModule(this));
  }

  /**
   * Combines the activity's component with the accessor interfaces declared by the fragments, so
   * one component can hand out each fragment's subcomponent.
   */
  public interface DialerSubcomponent extends ActivityComponent<DialerActivity>,
      CallActionDialerFragment.CallActionComponent, DialDisplayDialerFragment.DialDisplayDialerComponent,
      DialpadFragment.ParentComponent {
  }
}
