/*
 * Stores the list of new-feature slides as one JSON string in the global preferences. It writes
 * through the mapper and reads the same title and description keys back. Clearing removes the key,
 * so a later read gives an empty list.
 */
package unnamed;

import android.content.SharedPreferences;

import com.elrefen.commons.storage.Global;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The new-feature slides the user has yet to see, kept in the app's preferences until they are
 * seen through or closed.
 */
public class PendingSlidesRepository {

    private static final String KEY = "nfe.pending_slides";

    private final SharedPreferences preferences;
    private final PendingSlidesDomainToDTOMapper mapper;

    @Inject
    public PendingSlidesRepository(@Global SharedPreferences preferences, PendingSlidesDomainToDTOMapper mapper) {
        this.preferences = preferences;
        this.mapper = mapper;
    }

    public void setPendingSlides(List<NfeSlide> slides) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new list.
        preferences.edit().putString(KEY, mapper.map(slides)).apply();
    }

    public List<NfeSlide> getPendingSlides() {
        List<NfeSlide> slides = new ArrayList<>();
        try {
            // A missing key reads as "[]", giving an empty list.
            JSONArray array = new JSONArray(preferences.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject slide = array.getJSONObject(i);
                slides.add(new NfeSlide(slide.getString("title"), slide.getString("description")));
            }
        } catch (JSONException e) {
            // Malformed stored JSON or a slide without title or description fails loudly instead
            // of dropping slides.
            throw new IllegalStateException(e);
        }
        return slides;
    }

    public void clear() {
        preferences.edit().remove(KEY).apply();
    }
}
