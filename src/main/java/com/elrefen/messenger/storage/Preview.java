/*
 * ORMLite row for the Previews table: a flat record of title, subtitle, last message snippet and
 * author, unread count, avatar, group cover and mute data. Fields are public with no accessors,
 * and every column except the key has no constraints.
 */
package com.elrefen.messenger.storage;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Previews")
public class Preview {
  /**
   * Primary key; unlike Conversation's id it is not marked canBeNull=false.
   */
  @DatabaseField(id = true) public String id;
  @DatabaseField public int conversationType;
  @DatabaseField public String token;
  @DatabaseField public String participantJid;
  @DatabaseField public String normalizedName;
  @DatabaseField public boolean isGroup;
  @DatabaseField public String title;
  @DatabaseField public String titleDetail;
  @DatabaseField public String lastMessagePreview;
  @DatabaseField public String lastRichBody;
  @DatabaseField public String xmppTimestamp;
  @DatabaseField public boolean isFromMe;
  @DatabaseField public boolean active;
  @DatabaseField public String subtitle;
  @DatabaseField public int unreadMessageCount;
  @DatabaseField public String avatarKey;
  @DatabaseField public String avatarUrl;
  @DatabaseField public String groupCoverUrl;
  /**
   * Same column name and type as Conversation.muteEndTime, but this class does nothing to keep the
   * two values in step.
   */
  @DatabaseField public long muteEndTime;
  @DatabaseField public String authorId;
}
