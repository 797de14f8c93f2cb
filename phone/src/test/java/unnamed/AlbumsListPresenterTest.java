/*
 * Robolectric tests of AlbumsListPresenter against a recording view and InMemoryAlbumsApi: loading
 * a user's album list and opening one, a failed load, and the e-mail form for downloading photos.
 * Each view call appends a short word to shown, so assertions check the exact order of view calls.
 * settle runs what was posted to the main looper, which loads and sends need before their results
 * show. Attaching the view already records "form".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elrefen.messenger.albums.InMemoryAlbumsApi;
import com.elrefen.messenger.datamodel.Album;
import com.elrefen.messenger.photos.view.DownloadPhotosSuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumsListPresenterTest {

    /**
     * Every view call in order, as short words.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Serves JSON by path from its json map and records sent e-mails; with no entry for a path the
     * load fails, as in the second test.
     */
    private final InMemoryAlbumsApi api = new InMemoryAlbumsApi();
    private Activity activity;
    private AlbumsListPresenter presenter;

    private final AlbumsListView view = new AlbumsListView() {
        @Override public void setTitle(String userName) { shown.add("title " + userName); }
        @Override public void showAlbums(List<Album> albums) { shown.add("albums " + albums.size()); }
        @Override public void showLoading() { shown.add("loading"); }
        @Override public void hideLoading() { shown.add("loaded"); }
        @Override public void showDownloadForm() { shown.add("form"); }
        @Override public void showDownloadDialog() { shown.add("dialog"); }
        @Override public void clearEmailError() { shown.add("no error"); }
        @Override public void showEmailError() { shown.add("email error"); }
        @Override public void showErrorDialog() { shown.add("error dialog"); }
        @Override public void showLoadErrorDialog() { shown.add("load error dialog"); }
    };

    @Before
    public void setUp() {
        // The user id 42 comes from the activity's intent and reappears in the album path, the
        // opened intent and the sent e-mail.
        activity = Robolectric.buildActivity(Activity.class, new Intent().putExtra("extra_user_id", "42")).create().get();
        presenter = new AlbumsListPresenter(activity, api);
        presenter.attachView(view);
    }

    /**
     * Idles the main looper so posted callbacks run before the assertions.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUsersAlbumsAndOpensATappedOne() {
        // Album a2 carries albumType 3; a1 has none.
        api.json.put("users/42/albums", "{\"userName\":\"Ana\",\"albums\":[{\"albumId\":\"a1\",\"title\":\"Trip\",\"count\":2},"
                + "{\"albumId\":\"a2\",\"title\":\"Home\",\"count\":5,\"albumType\":3}]}");
        presenter.onResume();
        settle();
        // Loading brackets the title and album list; "form" is first because attaching the view
        // showed it.
        assertEquals("[form, loading, title Ana, albums 2, loaded]", shown.toString());

        // Index 1 is the second album, a2.
        presenter.onAlbumClicked(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elrefen.messenger.albums.ui.AlbumActivity", opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("extra_user_id"));
        assertEquals("a2", opened.getStringExtra("extra_album_id"));
        assertEquals(3, opened.getIntExtra("extra_album_type", 0));
    }

    @Test
    public void aFailedLoadShowsTheLoadErrorDialog() {
        // No JSON is stored for users/42/albums, so the load fails; hideLoading still comes before
        // the error dialog.
        presenter.onResume();
        settle();
        assertEquals("[form, loading, loaded, load error dialog]", shown.toString());
    }

    @Test
    public void anEmptyEmailIsRefusedAndAnotherIsConfirmedThenSent() {
        // An address of only spaces is refused and nothing is sent.
        presenter.onDownloadRequested("  ");
        assertEquals("email error", shown.get(shown.size() - 1));
        assertTrue(api.emailsSent.isEmpty());

        // Clears the error before the valid address opens the confirmation dialog.
        presenter.onEmailChanged();
        presenter.onDownloadRequested("ana@example.org");
        assertEquals("[form, email error, no error, dialog]", shown.toString());
        presenter.onDownloadDialogConfirmed();
        settle();
        // Sent as user id and address joined by a colon, only after confirmation and a settle.
        assertEquals("[42:ana@example.org]", api.emailsSent.toString());
        assertEquals(DownloadPhotosSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
