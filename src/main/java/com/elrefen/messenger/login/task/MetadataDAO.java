/*
 * Maps the android_metadata table, whose single persisted column is a locale string.
 */
package com.elrefen.messenger.login.task;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "android_metadata")
public class MetadataDAO {

	@DatabaseField
	private String locale;

}
