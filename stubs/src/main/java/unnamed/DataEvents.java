package unnamed;

import com.google.android.gms.wearable.DataEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Play services' DataEventBuffer (com.google.android.gms.wearable), which only Play
 * services fills: the data events {@link stubs.wearable.PlayServices} delivers.
 */
public class DataEvents implements Iterable<DataEvent> {

    private final List<DataEvent> events;

    /**
     * No release() here, unlike Play services' DataEventBuffer.
     */
    public DataEvents(List<DataEvent> events) {
        this.events = new ArrayList<>(events);
    }

    public int getCount() {
        return events.size();
    }

    public DataEvent get(int index) {
        return events.get(index);
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }
}
