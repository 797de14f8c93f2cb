/*
 * Robolectric tests of AlbumAdapter, which lays moments out in rows of three under one header per
 * month. The first test builds five moments, four in March 2024 and one in January 2024, with
 * month counts from an Album JSON, and checks rows, header ids, header titles, jump options and
 * photo clicks. The second checks that a moment from a new month marks the sections stale until
 * rebuildSections runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elrefen.messenger.R;
import com.elrefen.messenger.datamodel.Album;
import com.elrefen.messenger.datamodel.db.version.Moment;
import com.elrefen.messenger.ui.component.view.AlbumAutoImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumAdapterTest {

    /**
     * Context for the adapter that also records each share id passed to onPhotoClicked, in order.
     */
    static class Host extends ContextWrapper implements AlbumAdapter.Listener {
        final List<String> clicked = new ArrayList<>();

        Host() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override public void onPhotoClicked(String shareId) {
            clicked.add(shareId);
        }
    }

    /**
     * Calendar months are zero-based, so callers pass Calendar constants; day 15 keeps the time
     * well inside the month, and the time of day stays the current one.
     */
    private static long time(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 15);
        return calendar.getTimeInMillis();
    }

    /**
     * The first argument is the share id, "s" plus the position, which the click assertion reads
     * back as "s2".
     */
    private static Moment moment(int position, long time) {
        return new Moment("s" + position, position, time, "u", false, true);
    }

    @Test
    public void rowsOfThreeUnderMonthHeadersWithTheOtherMonthsAsOptions() {
        // The counts say 4 moments in one month and 30 in another, more than the five moments
        // actually handed to the adapter.
        List<Album.CountsByMonth> counts = new Gson().fromJson("{\"countsByMonth\":[{\"year\":2024,\"month\":3,\"count\":4},"
                + "{\"year\":2024,\"month\":1,\"count\":30}]}", Album.class).getCountsByMonth();
        Host host = new Host();
        List<Moment> moments = new ArrayList<>();
        for (int position = 0; position < 5; position++) {
            moments.add(moment(position, time(2024, position < 4 ? Calendar.MARCH : Calendar.JANUARY)));
        }
        AlbumAdapter adapter = new AlbumAdapter(host, moments, counts);

        // Four March moments fill rows [0, 1, 2] and [3], and the January moment gets a row of its
        // own: 3 rows.
        assertEquals(3, adapter.getCount());
        // Row 1 holds only moment 3.
        assertEquals(1, adapter.getItem(1).length);
        // Header ids are year * 100 plus the zero-based Calendar month: March 2024 gives 202402,
        // January 2024 gives 202400.
        assertEquals(202402L, adapter.getHeaderId(0));
        assertEquals(202400L, adapter.getHeaderId(2));
        TextView title = adapter.getHeaderView(2, null, new FrameLayout(host)).findViewById(R.id.album_month_title);
        assertEquals("January 2024", title.getText().toString());
        // The options under the March header list only the other months.
        assertEquals(Arrays.asList("January 2024"), adapter.getHeaderOptions(202402L));
        // Jumping to January lands on the first moment after March's four: position 4.
        assertEquals(4, adapter.getPositionForOption("January 2024"));
        // The oldest option is expected at the last of the 4 + 30 = 34 counted moments, position
        // 33, beyond the five loaded.
        assertEquals(33, adapter.getPositionForOption(host.getString(R.string.albums_option_oldest)));

        ((LinearLayout) adapter.getView(0, null, new FrameLayout(host))).getChildAt(2).performClick();
        assertEquals(Arrays.asList("s2"), host.clicked);
    }

    @Test
    public void aNewMonthNeedsItsSectionRebuilt() {
        Host host = new Host();
        // Counts are null here; the single May 2024 moment gives one section.
        AlbumAdapter adapter = new AlbumAdapter(host, Arrays.asList(moment(0, time(2024, Calendar.MAY))), null);
        assertFalse(adapter.needsRefresh());
        // December 2023 is a month with no section yet.
        adapter.addMoments(Arrays.asList(moment(1, time(2023, Calendar.DECEMBER))));
        assertTrue(adapter.needsRefresh());
        adapter.rebuildSections();
        assertFalse(adapter.needsRefresh());
        // After the rebuild the new moment starts its own row rather than sharing row 0.
        assertEquals(1, adapter.getRowForPosition(1));
        assertTrue(adapter.getView(1, null, new FrameLayout(host)) instanceof LinearLayout);
        assertEquals(AlbumAutoImageView.class, ((LinearLayout) adapter.getView(1, null, new FrameLayout(host))).getChildAt(0).getClass());
    }
}
