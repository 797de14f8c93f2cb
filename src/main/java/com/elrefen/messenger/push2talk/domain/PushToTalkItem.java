/*
 * Base for push-to-talk picker entries, holding a name, icon URL, new flag and position; its
 * Comparable ordering uses position alone, so sorting items puts them in ascending position.
 */
package com.elrefen.messenger.push2talk.domain;

public abstract class PushToTalkItem implements Comparable {
  private String name, iconUrl;
  private int position;
  private boolean newItem;

  public PushToTalkItem(int position, String name, boolean newItem, String iconUrl) {
    this.position = position;
    this.name = name;
    this.newItem = newItem;
    this.iconUrl = iconUrl;
  }

  public String getName() {
    return name;
  }

  public boolean isNew() {
    return newItem;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  @Override public int compareTo(Object another) {
    // Throws ClassCastException when compared with anything that is not a PushToTalkItem.
    PushToTalkItem anotherItem = (PushToTalkItem) another;
    return compareByPosition(anotherItem);
  }

  public int compareByPosition(PushToTalkItem another) {
    // Compares rather than subtracts, so extreme positions cannot overflow; positions 3 and 7 give
    // -1.
    return position > another.position ? 1 : position < another.position ? -1 : 0;
  }
}
