/*
 * Holds sound and filter arrays, each copied and sorted when constructed; the getters return fresh
 * copies, so callers cannot reorder the stored arrays.
 */
package com.elrefen.messenger.push2talk.domain;

import java.util.Arrays;

import unnamed.AudioFilter;
import unnamed.Sound;

public class SoundAndFilterCollection {
  private final Sound[] sounds;
  private final AudioFilter[] filters;

  public SoundAndFilterCollection(Sound[] sounds, AudioFilter[] filters) {
    this.sounds = sounds.clone();
    this.filters = filters.clone();
    // Sorting goes through PushToTalkItem.compareTo, giving ascending position; null arrays fail
    // earlier, at clone.
    Arrays.sort(this.sounds);
    Arrays.sort(this.filters);
  }

  public Sound[] getSounds() {
    return sounds.clone();
  }

  public AudioFilter[] getFilters() {
    return filters.clone();
  }
}
