/*
 * Per-user features kept in user_features, keyed by user id, with a VoIP flag, a jid and an
 * indexed update time.
 */
package com.elrefen.messenger.cloudcontacts.storage.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user_features")
public class UserFeaturesDO {

  @DatabaseField(columnName = "user_id", id = true) private String userId;
  @DatabaseField(columnName = "has_voip") private boolean hasVoIP;
  @DatabaseField(columnName = "jid") private String jid;
  @DatabaseField(columnName = "updated", index = true) private long updated;

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public boolean isHasVoIP() {
    return hasVoIP;
  }

  public void setHasVoIP(boolean hasVoIP) {
    this.hasVoIP = hasVoIP;
  }

  public String getJid() {
    return jid;
  }

  public void setJid(String jid) {
    this.jid = jid;
  }

  public long getUpdated() {
    return updated;
  }

  /**
   * Takes a boxed Long but stores a primitive long, so passing null throws NullPointerException on
   * unboxing.
   */
  public void setUpdated(Long updated) {
    this.updated = updated;
  }
}
