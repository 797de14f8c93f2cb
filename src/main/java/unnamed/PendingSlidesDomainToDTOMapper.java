package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Turns the pending slides into their stored form: a JSON array of {"title", "description"}.
 */
public class PendingSlidesDomainToDTOMapper {

    /**
     * An empty list gives "[]", which the repository reads back as no slides.
     */
    public String map(List<NfeSlide> slides) {
        JSONArray array = new JSONArray();
        try {
            for (NfeSlide slide : slides) {
                array.put(new JSONObject().put("title", slide.getTitle()).put("description", slide.getDescription()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }
}
