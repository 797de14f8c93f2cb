package unnamed;

/**
 * Hears a sound sticker picked in the sound stickers panel.
 */
public interface SoundStickersItemListener extends SoundStickerListener {
}
