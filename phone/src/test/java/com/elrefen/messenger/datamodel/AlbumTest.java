/*
 * Pins Album's page-loading rule, its ordering of moments by position, and how month counts read
 * through Gson are stored. Moments come from a helper that builds one per position, so share ids
 * and positions line up, for example "s5" at position 5.
 */
package com.elrefen.messenger.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.elrefen.messenger.datamodel.db.version.Moment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumTest {

    /**
     * Builds moments for positions from (inclusive) to to (exclusive), with share id "s" plus the
     * position and a long of 1000 minus the position. Returns an empty list when from >= to.
     */
    private static List<Moment> moments(int from, int to) {
        List<Moment> moments = new ArrayList<>();
        for (int position = from; position < to; position++) {
            moments.add(new Moment("s" + position, position, 1000L - position, "u", false, true));
        }
        return moments;
    }

    @Test
    public void aPageIsLoadedWhenItsFirstMomentIsOrWhenAllAre() {
        // The assertions fit a page size of 20. Positions 0 to 19 fill page 0, page 1 is missing
        // position 20, and page 2 starts at 40, so adding only that moment makes page 2 count as
        // loaded.
        Album album = new Album("a", 50, "Trip", false, null);
        album.addMoments(moments(0, 20));
        assertTrue(album.isPageLoaded(0));
        assertFalse(album.isPageLoaded(1));
        album.addMoments(moments(40, 41));
        assertTrue(album.isPageLoaded(2));

        // Once all 3 moments of a 3-moment album are present, even page 7, far beyond the album,
        // reports loaded.
        Album small = new Album("b", 3, "Small", false, null);
        small.addMoments(moments(0, 3));
        assertTrue(small.isPageLoaded(7));
    }

    @Test
    public void momentsKeepPositionOrderAndATakenPositionIsReplaced() {
        Album album = new Album("a", 3, "Trip", false, null);
        album.addMoments(moments(1, 3));
        // Position 1 already holds "s1", and the new moment there replaces it. "s0" is added last
        // yet still lands first, so order follows position and not insertion.
        album.addMoments(Arrays.asList(new Moment("new", 1, 5L, "u", false, true), new Moment("s0", 0, 9L, "u", false, true)));
        assertEquals(Arrays.asList("s0", "new", "s2"), Arrays.asList(album.getMoments().get(0).getShareId(),
                album.getMoments().get(1).getShareId(), album.getMoments().get(2).getShareId()));
        assertEquals(2, album.getMomentByShareId("s2").getPosition());
    }

    @Test
    public void countsByMonthAreReadOneBasedAndKeyedZeroBased() {
        // Months in the JSON are 1-based. Month 12 is stored as 11, and the key is year*100 plus
        // the stored month: 2000*100+11 = 200011.
        Album album = new Gson().fromJson("{\"albumId\":\"a\",\"count\":7,\"countsByMonth\":"
                + "[{\"year\":2000,\"month\":12,\"count\":4},{\"year\":2000,\"month\":3,\"count\":3}]}", Album.class);
        Album.CountsByMonth december = album.getCountsByMonth().get(0);
        assertEquals(11, december.getMonth());
        assertEquals(Long.valueOf(200011L), december.getMonthKey());
        // The same entry parsed on its own compares equal, while the entry with month 3 does not.
        assertEquals(december, new Gson().fromJson("{\"year\":2000,\"month\":12,\"count\":4}", Album.CountsByMonth.class));
        assertNotEquals(december, album.getCountsByMonth().get(1));
        // The JSON carries no moments, yet addMoments works on the parsed album and yields exactly
        // one.
        album.addMoments(moments(0, 1));
        assertEquals(1, album.getMoments().size());
    }
}
