/*
 * Checks that ExploreStorage keeps Explore content as JSON in an Android SharedPreferences file,
 * reached through a SharedPreferencesKeyValueStorage wrapper. Each test writes through the storage
 * or directly into the preferences, then reads back through loadContent, so both views of the same
 * "explore" file must agree.
 */
package com.elrefen.explore.content.storage;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.storage.SharedPreferenceConstantsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExploreStorageTest {

    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("explore", Context.MODE_PRIVATE);
    private final ExploreStorage storage = new ExploreStorage(new SharedPreferencesKeyValueStorage(preferences));

    /**
     * Shared fixture whose third argument starts as false, so the change updateCard makes to it
     * shows up after reloading.
     */
    private final CardDo.FeaturedCardDo card = new CardDo.FeaturedCardDo("c1", "Offer", false);
    private final LinkDo link = new LinkDo("l1", null, "More", new ActionDo.UrlActionDo("http://127.0.0.1/x", null));

    @Test
    public void contentRoundTripsThroughJsonWithEveryModuleAndActionKind() {
        // Builds one of each module kind, both card kinds and both action kinds, including the
        // Unknown singletons. Equality after loading therefore fails if any subtype is lost or
        // comes back as a different one.
        ContentDo content = new ContentDo(singletonList(new CategoryDo("k", "Deals")), asList(
                new ModuleDo.CarouselDo.FeaturedCarouselDo("f", "Top", singletonList(card), singletonList(link)),
                new ModuleDo.BannerDo("b", new CardDo.ImageCardDo("i", null, true), singletonList(
                        new LinkDo("l2", "s", "Terms", ActionDo.UnknownActionDo.INSTANCE))),
                ModuleDo.UnknownModuleDo.INSTANCE));

        storage.saveContent(content);

        assertEquals(content, storage.loadContent());
    }

    @Test
    public void unparseableContentIsClearedAndReadsAsNothing() {
        // The test writes under the same key the storage reads, taken from the shared constants
        // rather than from a literal.
        String key = SharedPreferenceConstantsKt.exploreContentJsonKey.key;
        // A truncated JSON array, so parsing fails. The storage must then drop the key and return
        // null instead of throwing.
        preferences.edit().putString(key, "[1,2").apply();

        assertNull(storage.loadContent());
        assertFalse(preferences.contains(key));
    }

    @Test
    public void updateCardStoresTheEqualCardDismissed() {
        storage.saveContent(new ContentDo(emptyList(), singletonList(
                new ModuleDo.CarouselDo.FeaturedCarouselDo("f", null, asList(card, new CardDo.FeaturedCardDo("c2", null, false)), emptyList()))));

        // Only the card equal to c1 changes. c2 in the same carousel must come back untouched, and
        // the card order is kept.
        storage.updateCard(card);

        ModuleDo.CarouselDo.FeaturedCarouselDo module =
                (ModuleDo.CarouselDo.FeaturedCarouselDo) storage.loadContent().getModules().get(0);
        assertEquals(asList(new CardDo.FeaturedCardDo("c1", "Offer", true), new CardDo.FeaturedCardDo("c2", null, false)),
                module.getCards());
    }
}
