/*
 * Shows a swipeable pager of slides with a dot indicator, a continue button and a close button,
 * and forwards user actions to NfePresenter. The presenter drives the screen back through the View
 * methods: showing slides, setting the button text, moving to the next slide and toggling
 * visibility. A page-change listener records whether the pager has come to rest on the final
 * slide, and a continue click hands that flag to the presenter. The presenter is attached and
 * initialized in onCreate and stopped in onDestroy.
 */
package com.elrefen.messenger.nfe.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.elrefen.messenger.R;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.NfeComponent;
import unnamed.NfePageTransformer;
import unnamed.NfePagerAdapter;
import unnamed.NfePresenter;
import unnamed.NfeSlide;
import unnamed.ScreenActivity;
import unnamed.ScreenName;

@ScreenActivity @ScreenName("nfe")
public class NfeActivity extends BaseActivity implements NfePresenter.View {

  @BindView(R.id.nfe_btn_close) protected ImageButton btn_close;
  @BindView(R.id.nfe_bt_continue) protected Button bt_continue;
  @BindView(R.id.nfe_pager) protected ViewPager viewPager;
  @BindView(R.id.nfe_pager_indicator) protected CircleIndicator pagerIndicator;

  public NfePresenter presenter;

  /**
   * Written only by the page listener in showSlides and read on each continue click; false until a
   * page has settled on the final slide.
   */
  private boolean onLastPage = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout is set first so the views that the View callbacks touch exist before the
    // presenter is attached and can call them.
    setContentView(R.layout.a_nfe);
    presenter.attachView(this);
    presenter.initialize();
    bindClickListeners();
  }

  @Override protected void onDestroy() {
    // The presenter is stopped before the base teardown runs.
    presenter.stop();
    super.onDestroy();
  }

  @Override public void showSlides(List<NfeSlide> slides) {
    viewPager.setPageTransformer(true, new NfePageTransformer());
    final NfePagerAdapter pagerAdapter =
        new NfePagerAdapter(getSupportFragmentManager(), slides);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      // Starts at -1, so the first settled page, usually position 0, differs from it and is
      // reported to the presenter.
      int currentPosition= -1;
      // Fixed when the listener is created, from the adapter's count at that moment; with 3 slides
      // it is 2.
      int lastPosition = pagerAdapter.getCount() - 1;
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A non-zero offset means the pager is mid-swipe, so only settled positions go on, and a
        // repeated settle on the same page is dropped. Example with 3 slides: settling on page 2
        // sets onLastPage to true and calls onPageChanged(2, 2).
        if (positionOffset != 0) {
          return;
        } else if (position == currentPosition) {
          return;
        }
        currentPosition = position;
        onLastPage = position == lastPosition;
        presenter.onPageChanged(position, lastPosition);
      }

      @Override public void onPageSelected(int i) {
      }

      @Override public void onPageScrollStateChanged(int i) {
      }
    });
    // Set after the adapter is attached, so the indicator is linked to a pager that already has
    // its pages.
    pagerIndicator.setViewPager(viewPager);
  }

  @Override public void setContinueButtonText(String text) {
    bt_continue.setText(text);
  }

  @Override public void goToNextSlide() {
    // Moves one page forward with a smooth scroll; the page listener then reports the new position
    // once it settles.
    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
  }

  @Override public void setPagerIndicatorVisible(boolean visible) {
    // INVISIBLE rather than GONE, so the hidden view still takes its space and the layout does not
    // shift.
    pagerIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void setCloseButtonVisible(boolean visible) {
    btn_close.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  private void bindClickListeners() {
    bt_continue.setOnClickListener(NfeActivity.this::continueClicked);
    btn_close.setOnClickListener(NfeActivity.this::closeClicked);
  }

  private void continueClicked(View view) {
    // Whether this click counts as finishing is decided by the flag the page listener last set.
    presenter.onContinue(onLastPage);
  }

  private void closeClicked(View view) {
    presenter.onClose();
  }

  @Override protected ActivityComponent<NfeActivity> createComponent(ComponentBuilder builder) {
    // Builds this screen's injection component from the parent builder with an AlbumsListModule
    // for this activity.
    return builder.plus(new AlbumsListModule(this));
  }

  public interface NfeActivityInjector extends ActivityComponent<NfeActivity>,
      NfeComponent.Builder {
  }
}
