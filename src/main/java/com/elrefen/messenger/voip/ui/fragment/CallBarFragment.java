/*
 * Fragment that acts as the CallBarPresenter's view: the presenter calls show, hide, showTitle,
 * showDuration and the visibility setters, and icon button clicks go back to it. onCreateView
 * inflates the layout and registers with the presenter, setUpDialpad looks up the child views in
 * that layout, and onFragmentReady attaches the click listener. The lookups must therefore have
 * run before the listener is set and before any presenter call that touches a child view.
 */
package com.elrefen.messenger.voip.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrefen.messenger.R;

import javax.inject.Inject;

import unnamed.ActivityComponent;
import unnamed.BaseFragment;
import unnamed.CallBarPresenter;
import unnamed.ComponentBuilder;
import unnamed.DurationFormatter;

public class CallBarFragment extends BaseFragment
    implements View.OnClickListener, CallBarPresenter.CallBarView {

  public interface SubcomponentProvider {
    CallBarSubcomponent callBarSubcomponent();
  }

  public interface CallBarSubcomponent extends ActivityComponent<CallBarFragment> {
  }

  private View rootView;

  private TextView durationText;
  private TextView titleText;
  private ImageView iconImage;
  private Button iconButton;

  @Inject public CallBarPresenter presenter;
  @Inject public DurationFormatter durationFormatter;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    rootView = inflater.inflate(R.layout.fragment_call_bar, container, false);
    // presenter must already be injected here, or this call throws NullPointerException;
    // registration happens before the child views are looked up.
    presenter.setView(this);
    return rootView;
  }

  @Override protected void setUpDialpad() {
    iconButton = (Button) rootView.findViewById(R.id.bt_call_icon);
    durationText = (TextView) rootView.findViewById(R.id.tv_call_duration);
    titleText = (TextView) rootView.findViewById(R.id.tv_title);
    iconImage = (ImageView) rootView.findViewById(R.id.iv_call_icon);
  }

  public void setListener(CallBarPresenter.Listener listener) {
    presenter.setListener(listener);
  }

  @Override protected void onFragmentReady() {
    iconButton.setOnClickListener(this);
  }

  /**
   * Only bt_call_icon has this listener attached, so any other id falls through with no action.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_call_icon:
        presenter.onCallIconClick();
        break;
    }
  }

  @Override public void show() {
    rootView.setVisibility(View.VISIBLE);
  }

  @Override public void hide() {
    rootView.setVisibility(View.GONE);
  }

  @Override public void showTitle(String title) {
    titleText.setText(title);
  }

  @Override public void showDuration(long duration) {
    // The cast keeps only the low 32 bits, so a duration beyond int range wraps before formatting.
    durationText.setText(durationFormatter.format((int) duration));
  }

  @Override public void setDurationVisibility(int visibility) {
    durationText.setVisibility(visibility);
  }

  @Override public void setIconVisibility(int visibility) {
    iconImage.setVisibility(visibility);
  }

  @Override protected ActivityComponent<CallBarFragment> createComponent(
      ComponentBuilder componentBuilder) {
    // Builds the component with no extra modules.
    return componentBuilder.plus();
  }
}
