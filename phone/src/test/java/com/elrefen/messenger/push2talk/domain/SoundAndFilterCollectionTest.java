/*
 * Checks that SoundAndFilterCollection returns sounds and filters ordered by their first number,
 * lowest first, and leaves the caller's arrays in their given order.
 */
package com.elrefen.messenger.push2talk.domain;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.AudioFilter;
import unnamed.Sound;

public class SoundAndFilterCollectionTest {

    @Test
    public void itemsComeInPositionOrderWithoutTouchingTheGivenArrays() {
        Sound[] sounds = {new Sound(2, "Horn", false, null), new Sound(1, "Bell", true, null)};
        AudioFilter[] filters = {new AudioFilter(5, "Robot", false, null), new AudioFilter(0, "None", false, null)};
        SoundAndFilterCollection collection = new SoundAndFilterCollection(sounds, filters);
        assertEquals("Bell", collection.getSounds()[0].getName());
        assertEquals("None", collection.getFilters()[0].getName());
        // sounds[0] is still Horn, which shows the collection did not reorder the array it was
        // given.
        assertEquals("Horn", sounds[0].getName());
    }
}
