package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The backend's answer to a contact sync: the sync id reached and the contact ids deleted,
 * updated and whose avatar changed since the last one.
 */
public class SyncChangesResponse {

    private long lastSyncId;
    /**
     * The lists start empty, so an instance that is never given lists returns empty ones, not
     * null.
     */
    private List<String> deletedIds = Collections.emptyList();
    private List<String> updatedIds = Collections.emptyList();
    private List<String> avatarUpdatedIds = Collections.emptyList();

    public long getLastSyncId() {
        return lastSyncId;
    }

    public List<String> getDeletedIds() {
        return deletedIds;
    }

    public List<String> getUpdatedIds() {
        return updatedIds;
    }

    public List<String> getAvatarUpdatedIds() {
        return avatarUpdatedIds;
    }
}
