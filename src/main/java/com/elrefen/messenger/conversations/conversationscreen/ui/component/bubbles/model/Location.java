/*
 * An immutable pair of coordinates, compared value by value, so two separately built locations
 * with the same numbers are equal.
 */
package com.elrefen.messenger.conversations.conversationscreen.ui.component.bubbles.model;

/**
 * The place a location message points at, in degrees.
 */
public final class Location {

  public final double latitude;
  public final double longitude;

  public Location(final double latitude, final double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof Location)) {
      return false;
    }
    Location o = (Location) obj;
    // An exact comparison with no tolerance: 51.5 and 51.500001 are different locations.
    return latitude == o.latitude && longitude == o.longitude;
  }

  @Override
  public int hashCode() {
    // Combines both hashes with the usual 31 multiplier, so swapping latitude and longitude
    // usually changes the hash.
    return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
  }
}
