package com.elrefen.messenger.conversations.groupchat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.startconversation.view.StartConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StartConversationFragment;

@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void startConversationHostsItsFragment() {
        StartConversationActivity screen = launch(StartConversationActivity.class,
                StartConversationActivity.createIntent(RuntimeEnvironment.getApplication()));
        assertTrue(((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof StartConversationFragment);
        assertNotNull(screen.getSupportActionBar());
    }
}
