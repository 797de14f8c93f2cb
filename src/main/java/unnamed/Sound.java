package unnamed;

import com.elrefen.messenger.push2talk.domain.PushToTalkItem;

/**
 * A push-to-talk sound sticker offered by the backend, ordered by its position.
 */
public class Sound extends PushToTalkItem {

    /**
     * Everything is handed to PushToTalkItem. iconUrl may be null when the backend sent none.
     */
    public Sound(int position, String name, boolean newItem, String iconUrl) {
        super(position, name, newItem, iconUrl);
    }
}
