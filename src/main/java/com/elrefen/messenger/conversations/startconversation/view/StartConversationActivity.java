/*
 * Screen for starting a conversation. It inflates its layout, installs the toolbar as the support
 * action bar, and places a StartConversationFragment in the fragment container. Its component
 * extends the view, fragment and FragmentHost component interfaces, and createComponent builds it
 * with an AlbumsListModule tied to this activity.
 */
package com.elrefen.messenger.conversations.startconversation.view;

import com.elrefen.messenger.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import unnamed.ActivityComponent;
import unnamed.AlbumsListModule;
import unnamed.BaseActivity;
import unnamed.ComponentBuilder;
import unnamed.FragmentHost;
import unnamed.InjectedActivity;
import unnamed.ScreenName;
import unnamed.StartConversationFragment;
import unnamed.StartConversationView;

@InjectedActivity
@ScreenName("start_chat")
public class StartConversationActivity extends BaseActivity {

    /**
     * A single component serves the activity, StartConversationView, StartConversationFragment and
     * FragmentHost.
     */
    public interface StartConversationComponent
            extends ActivityComponent<StartConversationActivity>,
            StartConversationView.Component,
            StartConversationFragment.Component,
            FragmentHost.Component {
    }

    public static Intent createIntent(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        return new Intent(context, StartConversationActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_conversation);
        // Looked up after setContentView, because action_bar lives in that layout.
        final Toolbar toolbar = (Toolbar) findViewById(com.elrefen.messenger.R.id.action_bar);
        setSupportActionBar(toolbar);
        // prepareActionBar runs only after the toolbar has been installed as the support action
        // bar.
        prepareActionBar();
        // add, not replace, puts a new fragment into the container on every onCreate call.
        final StartConversationFragment startConversationFragment = new StartConversationFragment();
        getSupportFragmentManager().beginTransaction()
                .add(com.elrefen.messenger.R.id.fragment_container, startConversationFragment)
                .commit();
    }

    @Override
    protected ActivityComponent<StartConversationActivity> createComponent(final ComponentBuilder
            componentBuilder) {
        return componentBuilder.plus(new AlbumsListModule(this));
    }
}
