/*
 * Starts the album list screen and the album screen from intents resolved against the manifest.
 * app.componentBuilder is replaced so both screens use the in-memory fake as their
 * AlbumsApiClient. Tests seed JSON per request key, then read views, dialogs, started intents and
 * the fake's request log. Posted callbacks only run when the main looper is idled, so each step
 * that waits on data idles it first.
 */
package com.elrefen.messenger.albums.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrefen.messenger.MessengerApplication;
import com.elrefen.messenger.R;
import com.elrefen.messenger.albums.InMemoryAlbumsApi;
import com.elrefen.messenger.core.ioc.MessengerModule;
import com.elrefen.messenger.ui.events.OnAlbumNavigationDropdownSelected;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;
import unnamed.AlbumAdapter;
import unnamed.ComponentBuilder;

/** Both album screens started through the manifest, their backend calls answered in memory. */
@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {

    private final InMemoryAlbumsApi api = new InMemoryAlbumsApi();

    @Before
    public void setUp() {
        MessengerApplication app = (MessengerApplication) RuntimeEnvironment.getApplication();
        // Must run before any screen starts, because the component built here supplies the fake
        // api.
        app.componentBuilder = new ComponentBuilder(api, new MessengerModule(app));
    }

    /**
     * extras are key and value pairs, so an odd count throws on the last key.
     */
    private static <T extends Activity> T launch(Class<T> screen, String... extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Fails if the manifest declares no activity for this intent, which buildActivity by
        // itself would not check.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets promise callbacks and other posted work finish, so the screen has its data before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds one moments page for positions from up to to - 1, since to is exclusive. For example,
     * page(20, 30, false) gives moments m20 to m29 with hasMore false. Only positions below 22
     * share the first timestamp.
     */
    private static String page(int from, int to, boolean hasMore) {
        StringBuilder json = new StringBuilder("{\"hasMore\":" + hasMore + ",\"moments\":[");
        for (int position = from; position < to; position++) {
            // 2024-03-10 for the first 22, then 2024-01-10 (UTC noon)
            long time = position < 22 ? 1710072000000L : 1704888000000L;
            // A comma goes before every entry except the first, which keeps the array valid JSON.
            json.append(position > from ? "," : "").append("{\"shareId\":\"m").append(position)
                    .append("\",\"position\":").append(position).append(",\"timestamp\":").append(time).append(",\"url\":\"u\"}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void listShowsTheBackendsAlbumsAndRefusesAnEmptyEmail() {
        api.json.put("users/42/albums", "{\"userName\":\"Ana\",\"albums\":[{\"albumId\":\"a1\",\"title\":\"Trip\",\"count\":2},"
                + "{\"albumId\":\"a2\",\"title\":\"Home\",\"count\":1}]}");
        AlbumsListActivity screen = launch(AlbumsListActivity.class, "extra_user_id", "42");
        ListView list = screen.findViewById(R.id.lv_albums);
        // One header view sits at index 0 of the list. So child 2 is the second album, and item
        // position 1 is the first album, a1.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("Home", ((TextView) list.getChildAt(2).findViewById(R.id.album_title)).getText().toString());
        assertEquals("Ana's albums", screen.getSupportActionBar().getTitle().toString());

        // The email field is still empty at this point.
        screen.findViewById(R.id.download_photos_button).performClick();
        assertEquals("Enter your email address",
                ((EditText) screen.findViewById(R.id.download_photos_email)).getError().toString());
        // With an empty email, no send reaches the api.
        assertTrue(api.emailsSent.isEmpty());

        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("a1", shadowOf(screen).getNextStartedActivity().getStringExtra("extra_album_id"));
    }

    @Test
    public void aSecondDownloadShowsOneConfirmationAndAFailedLoadTheAlbumsError() {
        AlbumsListActivity screen = launch(AlbumsListActivity.class, "extra_user_id", "7");
        // User 7 has no seeded JSON, so the fake rejects the call and the screen shows this error
        // dialog.
        assertEquals("The album could not be loaded. Try again later.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((EditText) screen.findViewById(R.id.download_photos_email)).setText("ana@example.org");
        screen.findViewById(R.id.download_photos_button).performClick();
        screen.findViewById(R.id.download_photos_button).performClick();
        // Two taps leave two header views, one more than the single header seen in the list test.
        // So the second tap adds no further confirmation.
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_albums)).getHeaderViewsCount());
    }

    @Test
    public void okOnTheListsLoadErrorClosesIt() {
        AlbumsListActivity screen = launch(AlbumsListActivity.class, "extra_user_id", "7");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void albumShowsItsFirstPageUnderMonthHeadersAndLoadsAPageOnTheBusEvent() throws Exception {
        api.json.put("albums/a1", "{\"albumId\":\"a1\",\"title\":\"Trip\",\"count\":30,\"countsByMonth\":"
                + "[{\"year\":2024,\"month\":3,\"count\":22},{\"year\":2024,\"month\":1,\"count\":8}]}");
        // A real 4x4 PNG file. Only page 0 gets its URI in place of the placeholder url, so the
        // first cell has an image it can decode.
        File photo = File.createTempFile("moment", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", photo);
        api.json.put("albums/a1/moments/0", page(0, 20, true).replace("\"u\"", "\"" + photo.toURI() + "\""));
        api.json.put("albums/a1/moments/1", page(20, 30, false));
        AlbumActivity screen = launch(AlbumActivity.class, "extra_user_id", "42", "extra_album_id", "a1");
        StickyListHeadersListView list = screen.findViewById(R.id.lv_album_photos);
        AlbumAdapter adapter = (AlbumAdapter) list.getAdapter();
        assertEquals("Trip", screen.getSupportActionBar().getTitle().toString());
        // The counts fit rows of three with each month starting a new row. The 20 loaded moments,
        // all in the first month, give 7 rows. After page 1, the two months hold 22 and 8 moments,
        // giving 8 + 3 = 11 rows.
        assertEquals(7, adapter.getCount());
        // The expected header ids match year * 100 + month - 1 of the countsByMonth entries: 2024
        // and 3 give 202402 here, and 2024 and 1 give 202400 for the last row below.
        assertEquals(202402L, adapter.getHeaderId(0));
        ImageView cell = (ImageView) ((ViewGroup) ((WrapperView) list.getWrappedList().getChildAt(0)).getItem()).getChildAt(0);
        // The image is decoded off the main thread, so the test polls up to 100 times, about 2
        // seconds in all, idling the looper so the result can land.
        for (int i = 0; i < 100 && !(cell.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cell.getDrawable() instanceof BitmapDrawable);

        // Posting this event on the screen's bus makes the screen fetch page 1, as the request log
        // below shows.
        screen.eventBus.post(new OnAlbumNavigationDropdownSelected(0, 25));
        shadowOf(Looper.getMainLooper()).idle();
        // Each key is requested exactly once: the album, then page 0, then page 1.
        assertEquals("[albums/a1, albums/a1/moments/0, albums/a1/moments/1]", api.requests.toString());
        assertEquals(202400L, adapter.getHeaderId(adapter.getCount() - 1));
        assertEquals(11, adapter.getCount());
    }

    @Test
    public void anAlbumWithoutMonthCountsLoadsItsNextPageAtTheEndAndHidesTheLoadingOnReturn() {
        // This album has no countsByMonth, so the next page is reached by scrolling to the end.
        api.json.put("albums/a2", "{\"albumId\":\"a2\",\"title\":\"Walk\",\"count\":30}");
        api.json.put("albums/a2/moments/0", page(0, 20, true));
        api.json.put("albums/a2/moments/1", page(20, 30, false));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AlbumActivity.class.getName())
                .putExtra("extra_user_id", "42").putExtra("extra_album_id", "a2");
        // Built by hand so the test keeps the controller for the later pause and resume.
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        StickyListHeadersListView list = controller.get().findViewById(R.id.lv_album_photos);
        // Selecting the last row counts as reaching the end of the list and triggers the next
        // page.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[albums/a2, albums/a2/moments/0, albums/a2/moments/1]", api.requests.toString());

        // After a pause and a resume, the loading view must stay hidden because no page is
        // loading.
        controller.pause().resume();
        assertEquals(View.GONE, controller.get().findViewById(R.id.loading_view).getVisibility());
    }
}
