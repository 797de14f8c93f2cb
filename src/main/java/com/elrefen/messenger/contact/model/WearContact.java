/*
 * Immutable contact record for display, holding a title, a subtitle, an optional avatar bitmap and
 * asset, and placeholder text derived from the title through AvatarPlaceholder. It can be
 * parcelled, but only the title, asset and subtitle are written. On reading back, the bitmap is
 * always absent and the placeholder is recomputed from the title.
 */
package com.elrefen.messenger.contact.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.Asset;
import com.elrefen.chat.data.avatarrenderInfo.AvatarPlaceholder;
import com.elrefen.commons.base.Optional;

public class WearContact implements Parcelable {
  public static final Creator<WearContact> CREATOR = new Creator<WearContact>() {
    @Override public WearContact createFromParcel(Parcel in) {
      return new WearContact(in);
    }

    @Override public WearContact[] newArray(int size) {
      return new WearContact[size];
    }
  };

  private final String title;
  private final Optional<Bitmap> avatarBitmap;
  private final Optional<Asset> avatarAsset;
  private final String subtitle;
  private final String placeholderText;

  public WearContact(String title, Optional<Bitmap> avatarBitmap, Optional<Asset> avatarAsset,
      String subtitle) {
    this.title = title;
    this.avatarBitmap = avatarBitmap;
    this.avatarAsset = avatarAsset;
    this.subtitle = subtitle;
    // The placeholder is computed eagerly here and in the parcel constructor, so both ways of
    // building a contact yield the same text for the same title.
    placeholderText = new String(AvatarPlaceholder.forName(title).getChars());
  }

  public String getTitle() {
    return this.title;
  }

  public Optional<Bitmap> getAvatarBitmap() {
    return this.avatarBitmap;
  }

  public String getSubtitle() {
    return this.subtitle;
  }

  public Optional<Asset> getAvatarAsset() {
    return avatarAsset;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: title, asset, subtitle. Changing
   * one side without the other corrupts the read.
   */
  private WearContact(Parcel in) {
    title = in.readString();
    // An absent asset was written as null, and fromNullable turns it back into absent.
    avatarAsset = Optional.fromNullable((Asset) in.readParcelable(Asset.class.getClassLoader()));
    subtitle = in.readString();
    avatarBitmap = Optional.absent();
    placeholderText = new String(AvatarPlaceholder.forName(title).getChars());
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeParcelable(avatarAsset.orNull(), 0);
    dest.writeString(subtitle);
  }

  public String getPlaceholderText() {
    return placeholderText;
  }
}
