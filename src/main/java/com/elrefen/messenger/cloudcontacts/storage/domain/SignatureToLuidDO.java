/*
 * Row of the hash_to_luid table pairing a signature with a luid; the signature column is indexed
 * for lookups, and only the luid can be read back.
 */
package com.elrefen.messenger.cloudcontacts.storage.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "hash_to_luid")
public class SignatureToLuidDO {

  @DatabaseField(columnName = "signature", index = true) private String signature;
  @DatabaseField(columnName = "luid") private String luid;

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public String getLuid() {
    return luid;
  }

  public void setLuid(String luid) {
    this.luid = luid;
  }
}
