/*
 * A banner view that also acts as a list-scroll listener. It inflates its own layout, binds its
 * text and tap handlers when the presenter supplies a view model, and forwards close and banner
 * taps to the presenter. While a list scrolls, it tracks an offset in hundredths of a row. When
 * the direction flips, it slides up out of view if the offset falls or reaches zero, and back into
 * place if the offset grows.
 */
package com.elrefen.messenger.mgm.ui.invitebanner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;

import unnamed.SimpleAnimatorListener;

public class InviteContactBannerView extends RelativeLayout implements AbsListView.OnScrollListener,
		InviteContactBannerPresenter.BannerScreen {

	/**
	 * This is the minimum offset change, in hundredths of a row, before a scroll can flip the
	 * direction.
	 */
	private static final int SCROLL_THRESHOLD = 5;
	private int scrollState;
	private int scrollOffset;
	private BannerViewModel viewModel;
	private InviteContactBannerPresenter presenter;

	public InviteContactBannerView(Context context) {
		super(context);
		inflateLayout(context);
	}

	public InviteContactBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public InviteContactBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.invite_contact_banner, this, true);
	}

	private void bindText() {
		TextView text = (TextView) findViewById(R.id.tv_text);
		if (viewModel.getText().isPresent()) {
			text.setText(viewModel.getText().get());
		}
	}

	private void bindCloseButton() {
		ImageView closeButton = (ImageView) findViewById(R.id.iv_close_invitation_banner);
		closeButton.setOnClickListener(this::onCloseClicked);
	}

	private void onCloseClicked(View closeImageView) {
		presenter.dismissBanner();
	}

	private void bindBannerClick() {
		setOnClickListener(this::onBannerClicked);
	}

	private void onBannerClicked(View bannerContainer) {
		presenter.inviteContact();
	}

	public void slideOutAndHide() {
		// The banner slides up by its full height and becomes GONE when the animation ends.
		ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -getHeight());
		final View banner = this;
		slideAnimator.addListener(new SimpleAnimatorListener() {

			@Override
			public void onAnimationEnd(Animator animation) {
				banner.setVisibility(View.GONE);
			}
		});
		slideAnimator.start();
	}

	public void setPresenter(InviteContactBannerPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void setBannerViewModel(BannerViewModel viewModel) {
		this.viewModel = viewModel;
		bindText();
		bindCloseButton();
		bindBannerClick();
	}

	@Override
	public void dismissAnimated() {
		slideOutAndHide();
	}

	@Override
	public void scheduleAutoHide(int milis) {
		Runnable runAnimation = () -> slideOutAndHide();
		// The no-argument Handler binds to the calling thread's looper, so this must run on a
		// looper thread such as the UI thread.
		Handler mHandler = new Handler();
		mHandler.postDelayed(runAnimation, milis);
	}

	@Override
	public void show() {
		slideIn();
	}

	@Override
	public void hide() {
		setVisibility(GONE);
	}

	// Scroll offset is measured in hundredths of a list row
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		final int currentFirstVisibleItem = view.getFirstVisiblePosition();
		int currentScrollOffset = 0;
		View v = view.getChildAt(0);
		if (v != null) {
			// Example: first visible row 3, top at -40 px and height 200 px gives 40*100/200 = 20,
			// plus 300, for an offset of 320. Math.max guards against a zero height.
			currentScrollOffset = (-v.getTop() * 100) / Math.max(v.getHeight(), 1);
			currentScrollOffset += currentFirstVisibleItem * 100;
		}
		// Direction is checked only while the list is moving, but the offset is always stored, so
		// the baseline stays current.
		if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE && Math.abs(currentScrollOffset - scrollOffset) >= SCROLL_THRESHOLD) {
			updateDirection(scrollOffset, currentScrollOffset);
		}
		scrollOffset = currentScrollOffset;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	private void updateDirection(int scrollOffset, int currentScrollOffset) {
		int direction = 1;
		// Because && binds tighter than ||, a zero offset alone selects -1. Otherwise the offset
		// must have fallen and still be non-negative.
		if (currentScrollOffset == 0 || currentScrollOffset < scrollOffset && currentScrollOffset >= 0) {
			direction = -1;
		}
		if (isDirectionChanged(direction)) {
			setDirection(direction);
		}
	}

	private boolean isDirectionChanged(int direction) {
		return direction != this.direction;
	}

	private void setDirection(int direction) {
		this.direction = direction;
		if (this.direction == -1) {
			slideUp();
		} else {
			slideDown();
		}
	}

	private void slideUp() {
		ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, -getHeight()).start();
	}

	private void slideDown() {
		ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0.0f).start();
	}

	private void slideIn() {
		// The banner starts shifted up by the slide-in dimension and made visible, then animates
		// down to zero translation.
		setTranslationY(-(int)getResources().getDimension(R.dimen.invite_banner_slide_in_offset));
		setVisibility(VISIBLE);
		ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0.0f).start();
	}

	/**
	 * The initial value of 1 matches the untranslated banner, so the first growing scroll triggers
	 * no animation.
	 */
	private int direction = 1;
}
