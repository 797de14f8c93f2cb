package start;

import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.wearable.PlayServices;

/**
 * Plays the phone paired with the watch (start.host for the Wear app): connects as a node and
 * answers the watch's "/contacts" request by putting its contacts on the data layer. Its contacts
 * are given: to the constructor, or as {@code -Dstart.contacts="Name|subtitle,Name"}.
 */
public class PairedPhone implements Runnable, PlayServices.Phone {

    public static final String NODE = "phone";

    private final List<String> contacts;

    public PairedPhone() {
        // An unset or empty property means no contacts, because "".split(",") would yield one
        // empty contact.
        this(System.getProperty("start.contacts", "").isEmpty() ? new String[0]
                : System.getProperty("start.contacts").split(","));
    }

    public PairedPhone(String... contacts) {
        this.contacts = new ArrayList<>(Arrays.asList(contacts));
    }

    @Override
    public void run() {
        // Reset first so this phone is the only connected node.
        PlayServices.reset();
        PlayServices.connectNode(NODE, "Phone", this);
    }

    @Override
    public void onMessage(PlayServices.SentMessage message) {
        // Messages on any other path are ignored.
        if ("/contacts".equals(message.path)) {
            ArrayList<DataMap> entries = new ArrayList<>();
            for (String contact : contacts) {
                // The limit of 2 splits only at the first "|"; any later "|" stays in the
                // subtitle.
                String[] parts = contact.split("\\|", 2);
                DataMap entry = new DataMap();
                entry.putString("title", parts[0].trim());
                entry.putString("subtitle", parts.length > 1 ? parts[1].trim() : "");
                entries.add(entry);
            }
            DataMap dataMap = new DataMap();
            dataMap.putDataMapArrayList("contacts", entries);
            PlayServices.putDataItem("/contacts", dataMap);
        }
    }
}
