/*
 * Stores a cloud contact as an ORMLite row in cloud_contacts, with its phones held as PhoneDO rows
 * linked back through an eager foreign collection. Besides plain accessors it keeps derived search
 * columns: setPreferredContactName fills the normalized full name, and setPhones builds the joined
 * phone string and combines both into dataForIndex. Because setPhones reads the normalized name at
 * call time, the name must be set first for dataForIndex to include it. setPreferredPhone reflags
 * and reorders phones, then reruns setPhones to rebuild those columns.
 */
package com.elrefen.messenger.cloudcontacts.storage.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import unnamed.StringNormalizer;
import unnamed.ContactName;

@DatabaseTable(tableName = "cloud_contacts")
public class CloudContactDO {

  @DatabaseField(columnName = "id", id = true) private String id;
  /**
   * Unique and indexed, so at most one stored contact per user id; hasUserId only checks it for
   * null.
   */
  @DatabaseField(columnName = "user_id", unique = true, index = true) private String userId;
  @DatabaseField(columnName = "name") private String preferredName;
  @DatabaseField(columnName = "surname") private String preferredSurname;
  @DatabaseField(columnName = "nickname") private String preferredNickname;
  @DatabaseField(columnName = "relevance") private Integer ranking;
  @DatabaseField(columnName = "updated", index = true) private Long updated;
  @DatabaseField(columnName = "deleted", index = true) private Long removed;
  @DatabaseField(columnName = "avatar_hash") private String preferredAvatarHash;
  @DatabaseField(columnName = "avatar_cover_hash") private String preferredAvatarCoverHash;
  /**
   * True by default in memory and in the column; setting null makes isVisible throw
   * NullPointerException on unboxing.
   */
  @DatabaseField(columnName = "visible", defaultValue = "true") private Boolean visible = true;
  @DatabaseField(canBeNull = true, columnName = "signature") private String signature;
  @DatabaseField(canBeNull = true, columnName = "exportable") private Boolean exportable;
  @DatabaseField(columnName = "normalized_full_name") String preferredNormalizedFullName;
  @DatabaseField(columnName = "phones") String phonesForSearchs;
  /**
   * The column rejects null and only setPhones assigns it, so setPhones must run before the row is
   * written.
   */
  @DatabaseField(canBeNull = false, columnName = "data_for_index") private String dataForIndex;

  /**
   * Carries no DatabaseField annotation, so ORMLite does not store it with the row.
   */
  private UserFeaturesDO userFeatures;

  /**
   * Not persisted; starts as an empty list so readers get no names rather than null until
   * setNames.
   */
  @DatabaseField(persisted = false) private Collection<ContactName> names = Collections.emptyList();
  @ForeignCollectionField(eager = true) private Collection<PhoneDO> phones = Collections.emptyList();
  @DatabaseField(persisted = false) private Collection<String> avatarHashes = Collections.emptyList();

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public boolean hasUserId() {
    return userId != null;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public ContactName getContactName() {
    return new ContactName(preferredNickname, preferredName, preferredSurname, true);
  }

  /**
   * Derives the search name from name and surname only, not the nickname: name "Ann" with surname
   * null gives "Ann ", lowercased to "ann " before StringNormalizer.normalize. A null argument
   * throws NullPointerException. dataForIndex is not refreshed here, so setPhones must follow.
   */
  public void setPreferredContactName(ContactName preferredContactName) {
    preferredNickname = preferredContactName.getNickname();
    preferredName = preferredContactName.getName();
    preferredSurname = preferredContactName.getSurname();
    preferredNormalizedFullName = nullToEmpty(preferredName) + " " + nullToEmpty(preferredSurname);
    preferredNormalizedFullName = StringNormalizer.normalize(preferredNormalizedFullName.toLowerCase());
  }

  private String nullToEmpty(String s) {
    return s == null ? "" : s;
  }

  public Collection<ContactName> getNames() {
    return names;
  }

  public void setNames(Collection<ContactName> names) {
    this.names = names;
  }

  public Collection<PhoneDO> getPhones() {
    return phones;
  }

  /**
   * The back-reference is set first because PhoneDO's contact_id column cannot be null. Example:
   * if the normalized name is "ann" and raw values are "123" and "456", phonesForSearchs becomes
   * "123|456" and dataForIndex "ann|123|456"; with no phones it is "ann|".
   */
  public void setPhones(Collection<PhoneDO> phones) {
    this.phones = phones;
    for (PhoneDO phone : phones) {
      phone.setCloudContact(this);
    }
    phonesForSearchs = buildPhonesForSearch(phones);
    dataForIndex = nullToEmpty(preferredNormalizedFullName) + "|" + phonesForSearchs;
  }

  /**
   * Appends each raw value plus a bar, then deletes from the last bar to the end to drop the
   * trailing one; no phones yield "", and a null raw value is appended as "null".
   */
  private String buildPhonesForSearch(final Collection<PhoneDO> phones) {
    final StringBuilder builder = new StringBuilder();
    for (final PhoneDO phoneDO : phones) {
      builder.append(phoneDO.getRawValue());
      builder.append("|");
    }
    if (builder.length() > 0) {
      builder.delete(builder.lastIndexOf("|"), builder.length());
    }
    return builder.toString();
  }

  public void setAvatarHashes(Collection<String> avatarHashes) {
    this.avatarHashes = avatarHashes;
  }

  public Integer getRanking() {
    return ranking;
  }

  public void setRanking(Integer ranking) {
    this.ranking = ranking;
  }

  public Long getUpdated() {
    return updated;
  }

  public void setUpdated(Long updated) {
    this.updated = updated;
  }

  public Long getRemoved() {
    return removed;
  }

  public void setRemoved(Long removed) {
    this.removed = removed;
  }

  public void setPreferredAvatarHash(String preferredAvatarHash) {
    this.preferredAvatarHash = preferredAvatarHash;
  }

  public String getPreferredAvatarHash() {
    return preferredAvatarHash;
  }

  public void setPreferredAvatarCoverHash(String preferredAvatarCoverHash) {
    this.preferredAvatarCoverHash = preferredAvatarCoverHash;
  }

  public String getPreferredAvatarCoverHash() {
    return preferredAvatarCoverHash;
  }

  public void setUserFeatures(UserFeaturesDO userFeatures) {
    this.userFeatures = userFeatures;
  }

  public UserFeaturesDO getUserFeatures() {
    return userFeatures;
  }

  public String getSignature() {
    return signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;

  }

  /**
   * A null stored value is reported as exportable.
   */
  public boolean isExportable() {
    return exportable != null ? exportable : true;
  }

  public void setExportable(Boolean exportable) {
    this.exportable = exportable;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(Boolean visible) {
    this.visible = visible;
  }

  @Override
  public String toString() {
    return "{ id=" + id + ", userId=" + userId + ", name=" + preferredName +
            ", surname=" + preferredSurname + ", ranking=" + ranking + ", exportable=" +
            exportable + ", phones=" + phones.size() + ", updated=" + updated + ", visible=" + visible +
            " }";
  }

  public String getPreferredNormalizedFullName() {
    return preferredNormalizedFullName;
  }

  public String getPhonesForSearch() {
    return phonesForSearchs;
  }

  // Marks the phone with the same raw value as preferred and all others as not preferred.
  public void setPreferredPhone(final PhoneDO preferredPhone) {
    // Only the given phone's raw value matters, not its identity; a phone in the list with a null
    // raw value throws NullPointerException at equals.
    Collection<PhoneDO> phones = getPhones();
    PhoneDO matchingPhone = null;
    Collection<PhoneDO> otherPhones = new ArrayList<>();
    for (PhoneDO phoneDO : phones) {
      if (!phoneDO.getRawValue().equals(preferredPhone.getRawValue())) {
      otherPhones.add(phoneDO);
    } else {
      matchingPhone = phoneDO;
    }
    }
    // Each phone is removed and appended again after its flag changes, so on an insertion-ordered
    // list the matching phone ends up first and the others follow in their old order; with no
    // match, every phone becomes not preferred.
    if (matchingPhone != null) {
      phones.remove(matchingPhone);
      matchingPhone.setPreferred(true);
      phones.add(matchingPhone);
    }
    for (PhoneDO otherPhone : otherPhones) {
      phones.remove(otherPhone);
      otherPhone.setPreferred(false);
      phones.add(otherPhone);
    }

    // Rebuilds back-references and search columns from the reordered collection.
    setPhones(phones);
  }

}
