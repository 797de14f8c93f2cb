/*
 * Drives the forward screen under Robolectric against a local backend server and the chat
 * database. setUp injects the two repositories, starts the server, points the endpoint config at
 * it and stores four active previews. Each test launches the screen from an intent, reads the
 * laid-out rows, picks one and confirms. It then asks the server what it received for that
 * conversation. The helpers share the backend and database fields, so setUp must run before
 * launch, and tearDown stops the server after every test.
 */
package com.elrefen.messenger.shareinchat.forwardmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrefen.chat.conversation.ConversationId;
import com.elrefen.messenger.R;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.factory.ForwardMessageData;
import com.elrefen.messenger.shareinchat.forwardmessage.view.ForwardMessageActivity;
import com.elrefen.messenger.storage.ChatDatabase;
import com.elrefen.messenger.storage.Preview;
import com.elrefen.stubs.backend.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import unnamed.ComponentBuilder;

/** The forward screen started by its intents, over the chat's local store and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageActivityTest {

    /**
     * Assigned by the inject call in setUp, not by this class; both stay null until that call has
     * run.
     */
    public EndpointConfigRepository endpointConfigRepository;
    public ChatDatabase chatDatabase;
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    /**
     * Saves one active preview through the previews DAO; lastMessage and xmppTimestamp may be
     * null, which setUp uses for the group, the broadcast and the conversation whose preview still
     * reads as sending.
     */
    private void store(String id, String title, String lastMessage, String xmppTimestamp) throws Exception {
        Preview preview = new Preview();
        preview.id = id;
        preview.title = title;
        preview.lastMessagePreview = lastMessage;
        preview.xmppTimestamp = xmppTimestamp;
        preview.active = true;
        chatDatabase.previews().create(preview);
    }

    @Before
    public void setUp() throws Exception {
        // Injection has to come first, because the next lines and store() read
        // endpointConfigRepository and chatDatabase.
        ComponentBuilder.from(app).plus().inject(this);
        backend = BackendServer.start();
        // From here on, every request the screen makes goes to this server, which is what lets
        // sent() read back what was posted.
        endpointConfigRepository.setEndpoint(backend.getAddress());
        // The first test expects three of these four, without the one stored with the sending
        // preview and the null timestamp. The timestamped conversation comes first, before the
        // group and the broadcast, which is not the insertion order.
        store("group:g1", "Climbing club", null, null);
        store("ana", "Ana", "See you", "300");
        store("bob", "Bob", "Sending…", null);
        store("broadcast:b1", "Team news", null, null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ForwardMessageActivity launch(Intent intent) {
        // Fails early if no activity matches the intent, which matters for share intents that
        // carry only an action, a type and this package.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        ForwardMessageActivity screen = Robolectric.buildActivity(ForwardMessageActivity.class, intent).setup().get();
        // Drains work posted to the main looper during start-up, so the conversation rows exist
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Forces a measure and a 1080×1920 layout so the RecyclerView creates child views, then reads
     * each child's text. It assumes every row is a TextView and returns only rows that fit in that
     * height.
     */
    private static List<String> rows(ForwardMessageActivity screen) {
        RecyclerView list = screen.findViewById(R.id.conversations_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /**
     * Taps the row at the given index, checks that the latest dialog is the forward confirmation,
     * and accepts it. It then polls up to 50 times with 100 ms sleeps, about 5 s in all, idling
     * the main looper each time, because the screen finishes only once the forward has completed.
     */
    private static void pickAndConfirm(ForwardMessageActivity screen, int row) throws Exception {
        ((RecyclerView) screen.findViewById(R.id.conversations_list)).getChildAt(row).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.forward_confirm_message),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
    }

    /**
     * The \A delimiter makes Scanner return the whole response as one string. A missing resource
     * makes HttpURLConnection throw FileNotFoundException, which becomes null, so a test can
     * assert that nothing was sent to a conversation.
     */
    private String sent(String conversationId) throws Exception {
        try (InputStream in = new URL(backend.getAddress() + "/conversations/" + conversationId + "/messages").openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (FileNotFoundException nothing) {
            return null;
        }
    }

    @Test
    public void listsTheForwardableConversationsSearchesAndForwardsTheConfirmedOne() throws Exception {
        // The forwarded message is identified by a timestamp and its source conversation, both
        // carried in ForwardMessageData.
        ForwardMessageActivity screen = launch(ForwardMessageActivity.createIntent(app,
                new ForwardMessageData("1700000000", new ConversationId("carla"))));
        assertEquals("Forward to", ((Toolbar) screen.findViewById(R.id.action_bar)).getTitle().toString());
        assertEquals(Arrays.asList("Ana", "Climbing club", "Team news"), rows(screen));

        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.action_bar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // A query matching no title shows the empty case.
        search.setQuery("zz", false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_case_container).getVisibility());
        // Matching the sending conversation's title still shows the empty case, because that
        // conversation is not in the list at all.
        search.setQuery("bob", false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_case_container).getVisibility());
        // The upper-case query still matches the group's title, so the search ignores case.
        search.setQuery("CLUB", false);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_case_container).getVisibility());
        assertEquals(Arrays.asList("Climbing club"), rows(screen));

        // After filtering, row 0 is the group, which is why the server is asked about group:g1.
        pickAndConfirm(screen, 0);
        // The server records the forward under forwardOf, with the source conversation id and the
        // timestamp taken from ForwardMessageData.
        JSONObject forwarded = new JSONObject(sent("group:g1")).getJSONObject("forwardOf");
        assertEquals("carla", forwarded.getString("conversationId"));
        assertEquals("1700000000", forwarded.getString("xmppTimestamp"));
    }

    @Test
    public void theSearchActionIsAnIcon() {
        ForwardMessageActivity screen = launch(ForwardMessageActivity.createIntent(app,
                new ForwardMessageData("1700000000", new ConversationId("carla"))));
        ActionMenuItemView search = screen.findViewById(R.id.action_search);
        // The search item shows the support library's search icon and no text label.
        assertEquals(R.drawable.abc_ic_search_api_material, shadowOf(search.getItemData().getIcon()).getCreatedFromResId());
        assertEquals("", search.getText().toString());
    }

    @Test
    public void aRowSpansTheListInsetAsTheContactPickersRows() {
        ForwardMessageActivity screen = launch(ForwardMessageActivity.createIntent(app,
                new ForwardMessageData("1700000000", new ConversationId("carla"))));
        RecyclerView list = screen.findViewById(R.id.conversations_list);
        // A row spans the full list width, and its start padding matches the platform's
        // multiple-choice list item.
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        View pickerRow = LayoutInflater.from(screen).inflate(android.R.layout.simple_list_item_multiple_choice, list, false);
        assertEquals(pickerRow.getPaddingStart(), list.getChildAt(0).getPaddingStart());
    }

    @Test
    public void aTextSharedThroughTheShareSheetIsSentToThePickedConversation() throws Exception {
        // setPackage makes the share intent resolve to this app's own activity rather than to a
        // chooser.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_TEXT, "Look at this");
        ForwardMessageActivity screen = launch(share);
        // Without a filter, row 0 is the first row of the full list, the timestamped conversation.
        pickAndConfirm(screen, 0);
        assertEquals("Look at this", new JSONObject(sent("ana")).getString("body"));
    }

    @Test
    public void aSharedImageSendsItsPhotoAndOneThatCantBeReadShowsTheForwardError() throws Exception {
        Uri image = Uri.parse("content://com.example.gallery/images/1");
        // Any read of this content URI returns these three bytes.
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_STREAM, image);
        pickAndConfirm(launch(share), 0);
        // The three registered bytes reach the server in the photo field, in the encoded form the
        // assertion expects.
        assertEquals("AQID", new JSONObject(sent("ana")).getString("photo"));

        // putExtra replaces the stream on the same intent with a file URI that has no content
        // behind it, so reading the image fails.
        ForwardMessageActivity screen = launch(share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///gone.jpg")));
        ((RecyclerView) screen.findViewById(R.id.conversations_list)).getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A single idle is enough here, because no server round trip is involved before the error
        // dialog appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.forward_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(screen.isFinishing());
        // Row 1 was the group, and nothing reached the server for it.
        assertNull(sent("group:g1"));
    }

    @Test
    public void aForwardTheBackendRefusesShowsTheErrorAndKeepsTheScreen() throws Exception {
        ForwardMessageActivity screen = launch(ForwardMessageActivity.createIntent(app,
                new ForwardMessageData("1700000000", new ConversationId("carla"))));
        // Starting and then stopping a second server gives an address with no listener, so the
        // forward request cannot connect.
        BackendServer gone = BackendServer.start();
        endpointConfigRepository.setEndpoint(gone.getAddress());
        gone.stop();
        ((RecyclerView) screen.findViewById(R.id.conversations_list)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog error = null;
        // Polls for up to about 5 s; until the failure arrives, the latest dialog is still the
        // confirmation, whose message differs from the error text.
        for (int i = 0; i < 50 && error == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            error = screen.getString(R.string.forward_error).equals(message.getText().toString())
                    ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
        }
        assertNotNull(error);
        assertFalse(screen.isFinishing());
    }
}
