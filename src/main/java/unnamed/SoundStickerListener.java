package unnamed;

/**
 * Hears the sound sticker the user picked, to send it.
 */
public interface SoundStickerListener {

    /**
     * The panel casts each item picked in its grid to a Sound before calling this.
     */
    void onSoundSelected(Sound sound);
}
