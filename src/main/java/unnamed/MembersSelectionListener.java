package unnamed;

import java.util.Collection;

/**
 * Told the members chosen to add to a group.
 */
public interface MembersSelectionListener {

    /**
     * Gets the whole selection in one collection.
     */
    void onMembersSelected(Collection<String> members);
}
