/*
 * Main wearable screen: a GridViewPager with two pages, contacts and then menu, plus a dots
 * indicator, covered by a loading view until revealContent is called. onCreate injects and keeps
 * the activity component, builds the two fragments, derives page margins from window insets and
 * installs an adapter from the injected factory. The kept component also serves the fragments' own
 * components through the two ComponentProvider methods. The contacts page is reloaded every time
 * fragments resume.
 */
package com.elrefen.messenger.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.wearable.view.DotsPageIndicator;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;

import com.elrefen.messenger.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityModule;
import unnamed.Injector;
import unnamed.Components;
import unnamed.ContactsFragment;
import unnamed.MenuFragment;
import unnamed.PagerAdapterFactory;
import unnamed.BaseFragmentActivity;

public class MainActivity extends BaseFragmentActivity
    implements ContactsFragment.ComponentProvider, MenuFragment.ComponentProvider {
  private DotsPageIndicator pageIndicator;
  private MainActivityComponent component;
  private View loadingView;
  private GridViewPager pager;
  public PagerAdapterFactory pagerAdapterFactory;
  private ContactsFragment contactsFragment;
  private MenuFragment menuFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs before the pager setup so pagerAdapterFactory is set, and so component exists before a
    // fragment asks for its subcomponent.
    injectDependencies();

    setContentView(R.layout.activity_main);

    loadingView = findViewById(R.id.iv_loading);
    // Also fills contactsFragment, which onResumeFragments relies on after onCreate.
    final List<Fragment> fragments = createPages();

    final Resources resources = getResources();
    pager = (GridViewPager) findViewById(R.id.pager);
    pager.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
      @Override public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Adjust page margins; round displays use their own column margin.
        final boolean round = insets.isRound();
        final int rowMargin = resources.getDimensionPixelOffset(R.dimen.page_row_margin);
        final int colMargin = resources.getDimensionPixelOffset(
            round ? R.dimen.page_column_margin_round : R.dimen.page_column_margin_square);
        pager.setPageMargins(rowMargin, colMargin);

        // The insets must be applied explicitly since this listener
        // has taken them over.
        pager.onApplyWindowInsets(insets);
        return insets;
      }
    });
    // List order is page order, so contacts is the first page and menu the second.
    pager.setAdapter(pagerAdapterFactory.create(fragments));

    pageIndicator = (DotsPageIndicator) findViewById(R.id.page_indicator);
    pageIndicator.setPager(pager);
  }

  @Override protected void onResumeFragments() {
    super.onResumeFragments();
    contactsFragment.reload();
  }

  public void revealContent() {
    playRevealAnimation();
  }

  /**
   * Two phases played in sequence with an accelerating interpolator. First the loading view grows
   * to twice its size and fades out while the pager rises to half opacity; then the pager goes to
   * full opacity. At the end the loading view is removed from layout and the dots are shown.
   */
  private void playRevealAnimation() {
    final AnimatorSet revealAnimatorSet = new AnimatorSet();
    final AnimatorSet fadeContent = new AnimatorSet();
    fadeContent.playTogether(ObjectAnimator.ofFloat(loadingView, View.SCALE_Y, 2f),
        ObjectAnimator.ofFloat(loadingView, View.SCALE_X, 2f),
        ObjectAnimator.ofFloat(loadingView, View.ALPHA, 0f),
        ObjectAnimator.ofFloat(pager, View.ALPHA, .5f));

    final AnimatorSet revealContent = new AnimatorSet();
    revealContent.playTogether(ObjectAnimator.ofFloat(pager, View.ALPHA, 1f));

    revealAnimatorSet.setInterpolator(new AccelerateInterpolator(2f));
    revealAnimatorSet.playSequentially(fadeContent, revealContent);
    fadeContent.setDuration(400);
    revealAnimatorSet.setDuration(800);
    revealAnimatorSet.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {

      }

      @Override public void onAnimationEnd(Animator animation) {
        loadingView.setVisibility(View.GONE);
        pageIndicator.setVisibility(View.VISIBLE);
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
    revealAnimatorSet.start();
  }

  /**
   * Each call creates new fragments and overwrites both fields, so the fields always refer to the
   * last pages built.
   */
  public List<Fragment> createPages() {
    final List<Fragment> pages = new ArrayList<>();

    contactsFragment = new ContactsFragment();
    menuFragment = new MenuFragment();

    pages.add(contactsFragment);
    pages.add(menuFragment);
    return pages;
  }

  /**
   * Delegates to the activity component, which is null until injectDependencies has run.
   */
  @Override public MenuFragment.Component menuComponent() {
    return component.menuComponent();
  }

  @Override public ContactsFragment.Component contactsComponent() {
    return component.contactsComponent();
  }

  private void injectDependencies() {
    component = Components.from(this)
        .mainActivityComponent(new ActivityModule(this));
    component.inject(this);
  }

  /**
   * One component both injects the activity and acts as the provider for both fragments'
   * components.
   */
  public interface MainActivityComponent extends Injector<MainActivity>,
      ContactsFragment.ComponentProvider, MenuFragment.ComponentProvider {
  }
}
