/*
 * One phone number of a cloud contact, stored as an ORMLite row in cloud_contacts_phones and tied
 * to its owner through contact_id. CloudContactDO sets the back-reference in setPhones, uses
 * rawValue both to build its search columns and to match the preferred phone, and flips
 * isPreferred in setPreferredPhone.
 */
package com.elrefen.messenger.cloudcontacts.storage.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cloud_contacts_phones")
public class PhoneDO {

  /**
   * Assigned by the database on insert and stays 0 before then.
   */
  @DatabaseField(generatedId = true) private long id;
  /**
   * As a foreign field the column holds only the owning contact's id; it cannot be null, so the
   * phone must be attached to a contact before it is written.
   */
  @DatabaseField(canBeNull = false, foreign = true, columnName = "contact_id") private CloudContactDO cloudContact;
  @DatabaseField(columnName = "value", index = true) private String value;
  /**
   * Joined into the contact's searchable phone string and compared with equals when choosing the
   * preferred phone.
   */
  @DatabaseField(columnName = "raw_value") private String rawValue;
  @DatabaseField(columnName = "country_code") private Integer countryCode;
  @DatabaseField(columnName = "national_number") private Long nationalNumber;
  @DatabaseField(columnName = "type") private int type;
  @DatabaseField(columnName = "label") private String label;
  @DatabaseField(columnName = "verified", index = true) private boolean isVerified;
  /**
   * Column default is false; only setPreferredPhone on the owning contact changes it in the shown
   * code.
   */
  @DatabaseField(columnName = "preferred", defaultValue = "false") private boolean isPreferred;
  @DatabaseField(columnName = "number_of_leading_zeros") private Integer numberOfLeadingZeros;

  public CloudContactDO getCloudContact() {
    return cloudContact;
  }

  public void setCloudContact(CloudContactDO contact) {
    this.cloudContact = contact;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getRawValue() {
    return rawValue;
  }

  public void setRawValue(String rawValue) {
    this.rawValue = rawValue;
  }

  public Integer getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(Integer countryCode) {
    this.countryCode = countryCode;
  }

  public Long getNationalNumber() {
    return nationalNumber;
  }

  public void setNationalNumber(Long nationalNumber) {
    this.nationalNumber = nationalNumber;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public boolean isVerified() {
    return isVerified;
  }

  public void setVerified(boolean verified) {
    this.isVerified = verified;
  }

  public boolean isPreferred() {
    return isPreferred;
  }

  public void setPreferred(boolean preferred) {
    this.isPreferred = preferred;
  }

  public Integer getNumberOfLeadingZeros() {
    return numberOfLeadingZeros;
  }

  public void setNumberOfLeadingZeros(Integer leadingZeros) {
    this.numberOfLeadingZeros = leadingZeros;
  }
}
