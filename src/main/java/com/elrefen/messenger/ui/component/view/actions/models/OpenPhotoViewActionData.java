/*
 * Holds the fixed values the photo view opens with. The constructor is package-private, so
 * instances come from the builder in this package, and each getter returns its field unchanged.
 */
package com.elrefen.messenger.ui.component.view.actions.models;

import com.elrefen.messenger.datamodel.db.version.Moment;

/**
 * What the photo view opens with: the moment, its album and owner, and how much of the view's
 * chrome shows. Made by {@link OpenPhotoViewActionDataBuilder}.
 */
public class OpenPhotoViewActionData {

    /**
     * These are the only two chrome settings; a null config passes through the builder unchecked.
     */
    public enum Config {UPPER_LAYOUTS_HIDDEN, ALL_VISIBLE}

    private final Moment moment;
    private final String albumId;
    private final Config config;
    /**
     * userId, virtual and momentShared are optional in the builder: when unset they arrive here as
     * null, false and false.
     */
    private final String userId;
    private final boolean virtual;
    private final boolean momentShared;

    OpenPhotoViewActionData(Moment moment, String albumId, Config config, String userId,
            boolean virtual, boolean momentShared) {
        this.moment = moment;
        this.albumId = albumId;
        this.config = config;
        this.userId = userId;
        this.virtual = virtual;
        this.momentShared = momentShared;
    }

    public Moment getMoment() {
        return moment;
    }

    public String getAlbumId() {
        return albumId;
    }

    public Config getConfig() {
        return config;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public boolean isMomentShared() {
        return momentShared;
    }
}
