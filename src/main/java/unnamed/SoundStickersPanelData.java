package unnamed;

import com.elrefen.commons.base.Optional;

/**
 * What the sound stickers panel needs from the chat bar: who hears a picked sound, if anyone.
 */
public class SoundStickersPanelData {

    private final Optional<SoundStickerListener> soundStickerListener;

    public SoundStickersPanelData(SoundStickerListener soundStickerListener) {
        // A null listener becomes absent, so callers check for presence instead of null.
        this.soundStickerListener = Optional.fromNullable(soundStickerListener);
    }

    public Optional<SoundStickerListener> getSoundStickerListener() {
        return soundStickerListener;
    }
}
