/*
 * Hosts the forward screen: onCreate inflates its layout, installs the toolbar as the support
 * action bar and sets the title, while createIntent builds the launching intent. Its component
 * adds an AlbumsListModule built from this activity, and the nested interface also exposes the
 * fragment and empty-case components.
 */
package com.elrefen.messenger.shareinchat.forwardmessage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.factory.ForwardMessageData;

import unnamed.AlbumsListModule;
import unnamed.ActivityComponent;
import unnamed.ComponentBuilder;
import unnamed.EmptyCaseFragment;
import unnamed.BaseActivity;

public class ForwardMessageActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forward_message);
    final Toolbar actionBar = (Toolbar) findViewById(R.id.action_bar);
    // The toolbar must be installed before setTitleFromResources, whose null check would otherwise
    // skip the title.
    setSupportActionBar(actionBar);
    prepareActionBar();
    setTitleFromResources();
  }

  private void setTitleFromResources() {
    final ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setTitle(getString(R.string.forward_title));
    }
  }

  @Override
  protected ActivityComponent<ForwardMessageActivity> createComponent(ComponentBuilder componentBuilder) {
    return componentBuilder.plus(new AlbumsListModule(this));
  }

  public interface ForwardMessageActivityComponent extends ActivityComponent<ForwardMessageActivity>,
      ForwardMessageFragment.ComponentProvider, EmptyCaseFragment.EmptyCaseFragmentComponent { }

  public static Intent createIntent(Context context, ForwardMessageData forwardMessageData) {
    if (context == null) {
      throw new IllegalArgumentException("Context cannot be null");
    }
    Intent forwardMessageIntent = new Intent(context, ForwardMessageActivity.class);
    // The key srcConvId must match the one ForwardMessageFragment.onAttach reads back with
    // getSerializableExtra.
    forwardMessageIntent.putExtra("srcConvId", forwardMessageData);
    return forwardMessageIntent;
  }
}
