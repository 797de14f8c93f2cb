package unnamed;

import com.elrefen.messenger.push2talk.domain.PushToTalkItem;

/**
 * A push-to-talk voice filter offered by the backend, ordered by its position.
 */
public class AudioFilter extends PushToTalkItem implements VoiceCallFilter {

    /**
     * Every field goes to PushToTalkItem; this type only adds the VoiceCallFilter type.
     */
    public AudioFilter(int position, String name, boolean newItem, String iconUrl) {
        super(position, name, newItem, iconUrl);
    }
}
