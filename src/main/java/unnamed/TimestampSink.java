package unnamed;

/**
 * A bubble whose timestamp line can be written from outside (the loading dots).
 */
public interface TimestampSink {

    /**
     * Replaces whatever timestamp text the bubble showed, from outside it.
     */
    void setTimestampText(CharSequence text);

    void setEllipsisTextVisibility(int visibility);
}
