package unnamed;

import android.graphics.Bitmap;

import com.elrefen.commons.base.Optional;
import com.elrefen.messenger.contact.model.WearContact;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the contacts the phone puts as a data item: a "contacts" list of maps with "title",
 * "subtitle" and an optional "avatar" asset.
 */
public class DataMapItemConverter {

  public List<WearContact> toContacts(DataItem dataItem) {
    final DataMap dataMap = DataMapItem.fromDataItem(dataItem).getDataMap();
    final List<WearContact> contacts = new ArrayList<>();
    // A missing list gives an empty result rather than null.
    final List<DataMap> entries = dataMap.getDataMapArrayList("contacts");
    if (entries != null) {
      for (DataMap entry : entries) {
        // The bitmap starts absent; only the avatar asset is carried. A missing title or subtitle
        // gives null.
        contacts.add(new WearContact(entry.getString("title"), Optional.<Bitmap>absent(),
            Optional.fromNullable(entry.getAsset("avatar")), entry.getString("subtitle")));
      }
    }
    return contacts;
  }
}
