package com.elrefen.messenger.conversations.recentsv2.renderer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pedrogomez.renderers.Renderer;
import com.elrefen.messenger.R;

import javax.inject.Inject;

/**
 * Renders the loading footer of the list; it holds no data, so the bind hooks setUpView, hookListeners and render do
 * nothing.
 */
public class LoadingViewRenderer extends Renderer {

  @Inject
  public LoadingViewRenderer() {

  }

  @Override public View inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing false lets the list's adapter attach the row itself instead of adding it to parent
    // here.
    return inflater.inflate(R.layout.footer_loading_generic, parent, false);
  }

  @Override public void setUpView(View rootView) {}

  @Override public void hookListeners(View rootView) {}

  @Override public void render() {}
}
