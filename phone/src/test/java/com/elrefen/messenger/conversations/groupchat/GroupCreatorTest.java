/*
 * Robolectric end-to-end tests of group creation. Contacts are saved straight into
 * CloudContactsDatabase and GroupCreatorActivity is launched from its own intent. Two picker rows
 * are clicked, and the done-selection item swaps in the profile fragment, whose primary action
 * appears once a name is typed. Pressing that action starts GroupCreatorPreviewActivity with
 * subject, participants and cover extras, and finishes the creator. Other tests drive the preview
 * directly: it refuses a blank name, takes a camera image through a content URI, and sends the
 * group to a BackendServer stub before going to MainActivity. Helpers idle the main looper before
 * reading UI state, so posted fragment transactions and menu updates have run.
 */
package com.elrefen.messenger.conversations.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.cloudcontactpicker.view.CloudContactPickerFragment;
import com.elrefen.messenger.cloudcontacts.storage.CloudContactsDatabase;
import com.elrefen.messenger.cloudcontacts.storage.domain.CloudContactDO;
import com.elrefen.messenger.cloudcontacts.storage.domain.PhoneDO;
import com.elrefen.messenger.config.domain.EndpointConfigRepository;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupCreatorPreviewActivity;
import com.elrefen.messenger.conversations.groupchat.creatorpreview.view.GroupProfileDetailFragment;
import com.elrefen.messenger.conversations.groupchat.ui.activity.GroupCreatorActivity;
import com.elrefen.messenger.shareinchat.gallery.GalleryActivity;
import com.elrefen.messenger.ui.activity.MainActivity;
import com.elrefen.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ContactName;

/** The group creator: participants from the picker, a name, then the preview that creates the group on the backend. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreatorTest {

    /**
     * Saves a contact with the given id, a name and an empty, non-null phone list, so the picker
     * has a row for it; each call opens a new database object.
     */
    private static void storeContact(String id, String name) throws Exception {
        CloudContactDO contact = new CloudContactDO();
        contact.setId(id);
        contact.setPreferredContactName(new ContactName(null, name, null, true));
        contact.setPhones(new ArrayList<PhoneDO>());
        new CloudContactsDatabase(RuntimeEnvironment.getApplication()).save(contact);
    }

    /**
     * Asserts that the manifest resolves the intent before building the activity, then idles after
     * setup so that work posted during create, start and resume has run.
     */
    private static <T extends AppCompatActivity> T launch(Class<T> screen, Intent intent) {
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles first so that pending fragment transactions are committed, then returns whatever sits
     * in fragment_container, or null.
     */
    private static Fragment shown(AppCompatActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * True only when the toolbar has the action_principal item and it is visible; a menu without
     * the item counts as hidden rather than throwing.
     */
    private static boolean primaryActionShown(AppCompatActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = screen.findViewById(R.id.action_bar);
        return toolbar.getMenu().findItem(R.id.action_principal) != null
                && toolbar.getMenu().findItem(R.id.action_principal).isVisible();
    }

    @Test
    public void picksTwoContactsNamesTheGroupAndOpensItsPreview() throws Exception {
        storeContact("101", "Ana");
        storeContact("102", "Bruno");
        GroupCreatorActivity creator = launch(GroupCreatorActivity.class,
                GroupCreatorActivity.createIntent(RuntimeEnvironment.getApplication()));
        assertTrue(shown(creator) instanceof CloudContactPickerFragment);
        // The list is measured and laid out at an exact 480 by 800 before each click, so
        // findViewHolderForAdapterPosition returns a bound holder for rows 0 and 1 and reflects
        // any change the previous click made.
        RecyclerView list = creator.findViewById(android.R.id.list);
        for (int position = 0; position < 2; position++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // clickMenuItem returns whether the menu handled the click; this moves the two picked
        // contacts on to the profile step.
        assertTrue(shadowOf(creator).clickMenuItem(R.id.action_done_selection));

        assertTrue(shown(creator) instanceof GroupProfileDetailFragment);
        // With no name the primary action is hidden; typing one must show it, so the fragment
        // reacts to text changes.
        assertFalse(primaryActionShown(creator));
        ((EditText) creator.findViewById(R.id.et_group_name)).setText("Team");
        assertTrue(primaryActionShown(creator));
        Uri cover = pickGalleryCover(creator);
        assertTrue(shadowOf(creator).clickMenuItem(R.id.action_principal));

        // The preview intent must carry FLAG_ACTIVITY_CLEAR_TOP as its only flag, along with the
        // typed subject and the participant ids.
        Intent preview = shadowOf(creator).getNextStartedActivity();
        assertEquals(GroupCreatorPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, preview.getFlags());
        assertEquals("Team", preview.getStringExtra("extra_subject"));
        // Sorting makes the check independent of the order the ids were added in.
        assertEquals(Arrays.asList("101", "102"), sorted(preview.getStringArrayListExtra("extra_participants")));
        // The creator must set result code 1983 and finish once it hands off to the preview.
        assertEquals(1983, shadowOf(creator).getResultCode());
        assertTrue(creator.isFinishing());
        // The cover URI travels as a parcelable extra, and a preview launched from this same
        // intent must decode it into a bitmap drawable.
        assertEquals(cover, preview.getParcelableExtra("extra_cover"));
        GroupCreatorPreviewActivity previewScreen = launch(GroupCreatorPreviewActivity.class, preview);
        assertTrue(((ImageView) previewScreen.findViewById(R.id.iv_group_cover)).getDrawable() instanceof BitmapDrawable);
    }

    /** Picks a photo in the gallery as the screen's cover, as the cover's edit button offers. */
    private static Uri pickGalleryCover(AppCompatActivity screen) throws Exception {
        // The image permission is granted first, so the edit button can go on to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        screen.findViewById(R.id.rl_edit_cover).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the cover dialog leads to GalleryActivity; item 0 is the camera, as the camera
        // test shows.
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // A 4x4 PNG is written to the cache dir and returned as the gallery result's data, as a
        // file URI.
        File photo = new File(screen.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the result as the gallery would, after which the cover view must
        // hold a decoded bitmap.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(((ImageView) screen.findViewById(R.id.iv_group_cover)).getDrawable() instanceof BitmapDrawable);
        return Uri.fromFile(photo);
    }

    /**
     * Sorts in place and returns the same list, so the caller's list is reordered too.
     */
    private static ArrayList<String> sorted(ArrayList<String> ids) {
        java.util.Collections.sort(ids);
        return ids;
    }

    @Test
    public void previewRefusesAnEmptyName() {
        // A subject of two spaces must count as empty, so the name is trimmed before it is
        // checked.
        GroupCreatorPreviewActivity preview = launch(GroupCreatorPreviewActivity.class, GroupCreatorPreviewActivity
                .createIntent(RuntimeEnvironment.getApplication(), Arrays.asList("101", "102"), "  "));
        assertFalse(primaryActionShown(preview));
        ((GroupProfileDetailFragment) shown(preview)).onDoneClicked();
        // onDoneClicked is called directly because the hidden menu item can't be clicked; after
        // idling, nothing has started and the screen stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertFalse(preview.isFinishing());
    }

    @Test
    public void cameraWritesTheCoverThroughTheAppsFileProvider() throws Exception {
        GroupCreatorPreviewActivity preview = launch(GroupCreatorPreviewActivity.class, GroupCreatorPreviewActivity
                .createIntent(RuntimeEnvironment.getApplication(), Arrays.asList("101"), "Team"));
        // Camera permission is granted so the edit button leads straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        preview.findViewById(R.id.rl_edit_cover).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the cover dialog must start ACTION_IMAGE_CAPTURE for a result.
        ShadowActivity.IntentForResult camera = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT must be a content URI from the app's file provider, not a file URI.
        assertEquals("content", output.getScheme());
        // The test writes a PNG into that URI through the ContentResolver, as the camera app
        // would.
        try (OutputStream out = preview.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries null data, so the screen can only find the image at its own output
        // URI.
        shadowOf(preview).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ImageView) preview.findViewById(R.id.iv_group_cover)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void previewCreatesTheGroupWithItsGalleryCoverOnTheBackendAndGoesHome() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            // Storing the stub's address as the endpoint in default preferences sends the app's
            // network calls there; the finally block stops the server even when an assertion
            // fails.
            new EndpointConfigRepository(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
                    .setEndpoint(backend.getAddress());
            // Only 101 is stored locally, yet the list shows two rows, so participants with no
            // local contact get a row as well.
            storeContact("101", "Ana");
            GroupCreatorPreviewActivity preview = launch(GroupCreatorPreviewActivity.class, GroupCreatorPreviewActivity
                    .createIntent(RuntimeEnvironment.getApplication(), Arrays.asList("101", "102"), "Team"));
            RecyclerView participants = preview.findViewById(R.id.rv_participants);
            assertEquals(2, participants.getAdapter().getItemCount());
            assertTrue(primaryActionShown(preview));

            pickGalleryCover(preview);
            assertTrue(shadowOf(preview).clickMenuItem(R.id.action_principal));

            // Polls at most 300 times with 10 ms sleeps, about three seconds, idling the main
            // looper each round so results posted from the background request are delivered.
            Intent home = null;
            for (int i = 0; i < 300 && home == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                home = shadowOf(preview).getNextStartedActivity();
            }
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            // GET /groups on the stub returns the created group's JSON, and the body doubles as
            // the failure message.
            String group = get(backend.getAddress() + "/groups");
            // Field order is fixed: subject, then participants in the given order, then a cover
            // value that must start with the shown prefix.
            assertTrue(group, group.startsWith("{\"subject\":\"Team\",\"participants\":[\"101\",\"102\"],\"cover\":\"iVBOR"));
        } finally {
            backend.stop();
        }
    }

    /**
     * A plain GET that reads the whole body as UTF-8; getInputStream throws IOException on an
     * error status, so a failed request fails the test.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
