package com.elrefen.messenger.albums.network;

import com.google.gson.annotations.SerializedName;
import com.elrefen.messenger.datamodel.db.version.Moment;

import java.util.List;

/**
 * One page of an album's moments, and whether later pages exist.
 */
public class MomentsPageResponse {

    @SerializedName("moments")
    private List<Moment> moments;

    /**
     * If the key is missing, hasMore stays false, and moments stays null.
     */
    @SerializedName("hasMore")
    private boolean hasMore;

    public List<Moment> getMoments() {
        return moments;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
