/*
 * Robolectric tests for three group-related parts. StartConversationActivity must host its
 * fragment and have an action bar. GroupChatImageView loads a group avatar over HTTP from a
 * BackendServer stub and changes scale type from placeholder to bitmap to none.
 * GroupSummaryCoverView opens its photo when it has a URL and offers two ways to set it. The
 * avatar test uploads a PNG with PUT before pointing the view at it, then polls the main looper
 * until a bitmap arrives.
 */
package com.elrefen.messenger.conversations.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.elrefen.chat.data.avatarrenderInfo.AvatarPlaceholder;
import com.elrefen.chat.data.avatarrenderInfo.GroupAvatarRenderInfo;
import com.elrefen.messenger.R;
import com.elrefen.messenger.conversations.groupchat.cover.GroupSummaryCoverPresenter;
import com.elrefen.messenger.conversations.groupchat.cover.GroupSummaryCoverView;
import com.elrefen.messenger.conversations.startconversation.view.StartConversationActivity;
import com.elrefen.messenger.ui.component.view.GroupChatImageView;
import com.elrefen.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.StartConversationFragment;

@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    /**
     * Fails early when the manifest can't resolve the intent, then runs setup; posted work is not
     * idled here.
     */
    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void startConversationHostsItsFragment() {
        StartConversationActivity screen = launch(StartConversationActivity.class,
                StartConversationActivity.createIntent(RuntimeEnvironment.getApplication()));
        // The fragment must already be in fragment_container when setup returns, without any
        // idling.
        assertTrue(((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof StartConversationFragment);
        assertNotNull(screen.getSupportActionBar());
    }

    @Test
    public void groupAvatarLoadsItsPictureFromTheServer() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            // Uploads a 4x4 PNG under /avatars/g1; the stub must answer 204 before the view asks
            // for that path.
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            HttpURLConnection put = (HttpURLConnection) new URL(server.getAddress() + "/avatars/g1").openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            try (OutputStream out = put.getOutputStream()) {
                out.write(png.toByteArray());
            }
            assertEquals(204, put.getResponseCode());

            GroupChatImageView view = new GroupChatImageView(RuntimeEnvironment.getApplication());
            view.setAvatarSize(1);
            view.setAvatar(new GroupAvatarRenderInfo("g1", server.getAddress() + "/avatars/g1", null,
                    AvatarPlaceholder.forGroup("Team", false)), false);
            // Right after setAvatar, before any bitmap has loaded, the scale type is FIT_CENTER.
            assertSame(ImageView.ScaleType.FIT_CENTER, view.getScaleType());
            // Polls at most 200 times with 10 ms sleeps, about two seconds, idling the main looper
            // so that the decoded image can be set.
            for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
            // Once the bitmap is shown, the view switches to CENTER_CROP.
            assertSame(ImageView.ScaleType.CENTER_CROP, view.getScaleType());

            // Null render info switches the view to FIT_XY.
            view.setAvatar(null, false);
            assertSame(ImageView.ScaleType.FIT_XY, view.getScaleType());
        } finally {
            server.stop();
        }
    }

    @Test
    public void groupCoverOpensItsPhotoAndOffersWaysToSetIt() {
        StartConversationActivity host = launch(StartConversationActivity.class,
                StartConversationActivity.createIntent(RuntimeEnvironment.getApplication()));
        // Built with the host as its context, so intents it starts are recorded on the host's
        // shadow.
        GroupSummaryCoverView cover = new GroupSummaryCoverView(host);
        // With no render info set, a click on the cover starts nothing.
        cover.findViewById(R.id.iv_group_cover).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());

        // The third argument is the URL a cover click opens: the click then starts ACTION_VIEW on
        // exactly that string.
        cover.setAvatarRenderInfo(new GroupAvatarRenderInfo("g1", null, "http://127.0.0.1/cover.jpg",
                AvatarPlaceholder.forGroup("Team", false)));
        cover.findViewById(R.id.iv_group_cover).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/cover.jpg", opened.getDataString());

        // A one-element array lets the anonymous callback write the choice back, since captured
        // locals must be effectively final.
        final String[] chosen = new String[1];
        cover.setExternalActionsCallback(new GroupSummaryCoverPresenter.MediaActionsCallback() {
            @Override public void onTakePhotoSelected() { chosen[0] = "take"; }
            @Override public void onChoosePhotoSelected() { chosen[0] = "choose"; }
        });
        // The edit button shows a two-item dialog, and item 1 must call onChoosePhotoSelected.
        cover.findViewById(R.id.rl_edit_cover).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("choose", chosen[0]);
    }
}
