/*
 * Builds the information bar view that ProgressInformationBarPresenter drives: a horizontal row of
 * fixed height that holds a styled text label and, once progress is first requested, a progress
 * indicator placed before it. The constructors create only the label. showProgress creates the
 * indicator on its first call and starts it, and hideProgress stops it and removes it from layout
 * but keeps it for reuse. The text setters look up string resources and replace the label's text.
 */
package com.elrefen.messenger.shareinchat.chatbar.eventsbar.views.customercarebar.view;

import com.elrefen.messenger.R;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import unnamed.InformationTextView;
import unnamed.ProgressInformationBarPresenter;
import unnamed.ProgressView;

public class ProgressInformationView extends LinearLayout implements ProgressInformationBarPresenter.ProgressInformationBarView {
    private ProgressView progressView;
    private TextView informationText;

    public ProgressInformationView(Context context) {
        this(context, null);
    }

    public ProgressInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so the label exists before any presenter callback can reach
        // setText or setQuantityText.
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_VERTICAL);
        applyLayoutParams();
        setOrientation(HORIZONTAL);
        createTextView();
    }

    private void createTextView() {
        informationText = new InformationTextView(getContext());
        // setTextAppearance(int) exists only from API 23; older releases need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            informationText.setTextAppearance(R.style.ChatUiInformationText);
        } else {
            informationText.setTextAppearance(getContext(), R.style.ChatUiInformationText);
        }
        // This runs after the text appearance is applied, so this color replaces any color the
        // style sets.
        informationText.setTextColor(ContextCompat.getColor(getContext(), R.color.chatui_information_text));
        Resources res = getResources();
        LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.leftMargin = (int) res.getDimension(R.dimen.chatui_information_margin);
        informationText.setLayoutParams(params);

        addView(informationText);
    }

    // The progress view is created lazily, the first time progress is shown
    private void createProgressView() {
        progressView = new ProgressView(getContext());
        // Index 0 puts the indicator to the left of the label. The params are read after addView,
        // which gives a child without params default LinearLayout params, so the cast below works
        // on params the parent has accepted.
        addView(progressView, 0);
        Resources res = getResources();
        LayoutParams params = (LinearLayout.LayoutParams) progressView.getLayoutParams();
        params.leftMargin = (int) res.getDimension(R.dimen.chatui_information_margin);
        // Width and height use the same dimension, so the indicator is square.
        params.height = params.width = (int) res.getDimension(R.dimen.chatui_progress_size);
        progressView.setLayoutParams(params);
    }

    @Override
    public void showProgress(int time, long startTime) {
        if (progressView == null) {
            createProgressView();
        }
        progressView.setVisibility(VISIBLE);
        progressView.start(time, startTime);
    }

    @Override
    public void setQuantityText(int resId, int quantity) {
        // The quantity is passed twice: once to choose the plural form and once as the format
        // argument. For example, a quantity of 3 selects the plural form and also fills a %d
        // placeholder with 3.
        informationText.setText(getResources().getQuantityString(resId, quantity, quantity));
    }

    @Override
    public void setText(int resId) {
        informationText.setText(getResources().getString(resId));
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress was never called, because the indicator is only created
        // there.
        if (progressView != null) {
            progressView.stop();
            progressView.setVisibility(GONE);
        }
    }

    private void applyLayoutParams() {
        int height =
                (int) getResources().getDimension(R.dimen.chatui_information_bar_height);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height));
    }
}
