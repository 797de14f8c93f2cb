package unnamed;

/**
 * An adapter whose rows fall in titled sections.
 */
public interface SectionAdapter {

    /**
     * Must handle position -1 (RecyclerView.NO_POSITION), which decorations pass for rows being
     * removed.
     */
    boolean isSectionStart(int position);

    String getSectionTitle(int position);
}
