/*
 * Shows the debug dialog over a plain activity, passing hand-written connection, push,
 * registration and chat-state objects that return fixed figures. It reads each pager page's list
 * adapter to check what the dialog builds from them. The push object records sendDebugInfo calls
 * in debugInfoSent, so a button tap can be observed. While a dialog is open, another showDialog
 * call adds no new one, so every test cancels what it shows.
 */
package com.elrefen.messenger.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrefen.chat.provider.ChatStateProvider;
import com.elrefen.messenger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BusProvider;
import unnamed.ConnectStats;
import unnamed.ConnectionManager;
import unnamed.ConnectionStats;
import unnamed.DebugItemAdapter;
import unnamed.DebugStatusItem;
import unnamed.DebugTextItem;
import unnamed.PushManager;
import com.elrefen.messenger.notifications.gcm.id.BackendPushRegistrar;

@RunWith(RobolectricTestRunner.class)
public class DebugDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each sendDebugInfo call adds one entry, so a single tap must leave exactly one.
     */
    private final List<String> debugInfoSent = new ArrayList<>();

    private Dialog show() {
        // Fixed figures: 3 sent, 5 received, 1 reconnection, 0 pending, 2 failed, and a 250 ms
        // average connect time.
        ConnectionStats stats = new ConnectionStats() {
            public int getSentMessages() { return 3; }
            public int getReceivedMessages() { return 5; }
            public int getReconnections() { return 1; }
            public int getPendingMessages() { return 0; }
            public int getFailedMessages() { return 2; }
        };
        ConnectStats connectStats = () -> 250L;
        ConnectionManager connections = new ConnectionManager() {
            public ConnectionStats getConnectionStats() { return stats; }
            public ConnectStats getConnectStats() { return connectStats; }
            public boolean isConnectEnabled() { return true; }
        };
        PushManager push = new PushManager() {
            public void sendDebugInfo() { debugInfoSent.add("sent"); }
            public String getPlayServicesStatus(android.content.Context context) { return "SUCCESS"; }
        };
        ChatStateProvider chat = new ChatStateProvider() {
            public boolean isConnected() { return true; }
            public boolean isLoggedIn() { return true; }
        };
        // The registration reports true, which becomes the General page's "Push registration:
        // true" and the Push page's isPushRegistered line.
        DebugDialog.showDialog(activity, connections, null, null, null, null, push, new BackendPushRegistrar(activity, null) {
            @Override public Registration getRegistration() { return () -> true; }
        },
                () -> Collections.singletonMap("contacts", 120L), chat, () -> () -> false);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Lists each item of a page's debug list, using the text of text items and the word "button"
     * for any other kind.
     */
    private static List<String> rows(View page) {
        DebugItemAdapter adapter = (DebugItemAdapter) ((ListView) page.findViewById(R.id.tv_debug_list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getDebugItem(i) instanceof DebugTextItem ? ((DebugTextItem) adapter.getDebugItem(i)).getText() : "button");
        }
        return rows;
    }

    @Test
    public void showsItsTabsAndTheFiguresItIsGiven() {
        Dialog dialog = show();
        assertTrue(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.vp_debug_main);
        PagerAdapter adapter = pager.getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i));
        }
        assertEquals(List.of("General", "Chat", "Push", "VoIP", "Crasher"), titles);
        // After this the pager holds no adapter, and pages are created only by the instantiateItem
        // calls below, into a container not attached to the window.
        pager.setAdapter(null);
        FrameLayout container = new FrameLayout(activity);

        View general = (View) adapter.instantiateItem(container, 0);
        assertEquals(List.of("Push registration: true", "Push subscriptions: chat", "button"), rows(general));
        ((ListView) general.findViewById(R.id.tv_debug_list)).getAdapter().getView(2, null, container).performClick();
        assertEquals(List.of("sent"), debugInfoSent);

        View chat = (View) adapter.instantiateItem(container, 1);
        List<String> rows = rows(chat);
        // Row 0 is the status item; its text changes when a Status is posted on the app bus.
        assertEquals("LOGGED ", rows.get(0));
        assertEquals("lastReconnectionWaitTimeMs: unavailable (txmpp null)", rows.get(1));
        assertTrue(rows.containsAll(List.of("Sent messages 3", "Failed messages 2", "Connect AVG time (ms) 250",
                "Postlogin events:\ncontacts - 120ms")));
        BusProvider.getBus("app").post(new DebugStatusItem.Status("NOT CONNECTED"));
        assertEquals("NOT CONNECTED", rows(chat).get(0));

        ListView list = chat.findViewById(R.id.tv_debug_list);
        // The last row's tap starts an activity whose EXTRA_INTENT is the mail intent. Its body
        // starts with the current status text, so it shows the status posted above.
        list.getAdapter().getView(rows.size() - 1, null, container).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("NOT CONNECTED\nlastReconnectionWaitTimeMs"));

        View pushPage = (View) adapter.instantiateItem(container, 2);
        assertEquals("Play Services: SUCCESS\nisPushRegistered: true",
                ((TextView) pushPage.findViewById(R.id.tv_output)).getText().toString());
        View crasher = (View) adapter.instantiateItem(container, 4);
        // The Crasher page throws as soon as it is clicked.
        assertThrows(RuntimeException.class, crasher::performClick);
        cancel(dialog);
    }

    @Test
    public void keepsOneDialogUntilItIsCancelled() {
        Dialog first = show();
        // A second show while the first dialog is open returns that same dialog.
        assertSame(first, show());
        cancel(first);
        Dialog second = show();
        assertNotSame(first, second);
        cancel(second);
    }

    /**
     * Idling after cancel lets the dismissal finish before the next show or test runs.
     */
    private static void cancel(Dialog dialog) {
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
