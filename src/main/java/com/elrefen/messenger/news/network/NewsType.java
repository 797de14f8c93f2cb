/*
 * Gson maps the JSON strings "Notification" and "InApp" onto these two constants.
 */
package com.elrefen.messenger.news.network;

import com.google.gson.annotations.SerializedName;

public enum NewsType {
  @SerializedName("Notification") NOTIFICATION, @SerializedName("InApp") IN_APP;
}
