/*
 * Collects the values for an OpenPhotoViewActionData. The moment, album id and config are fixed at
 * construction, and the rest come from chainable setters that return the builder. Each build()
 * call makes a new object from the current values, so one builder can be built more than once.
 */
package com.elrefen.messenger.ui.component.view.actions.models;

import com.elrefen.messenger.datamodel.db.version.Moment;

public class OpenPhotoViewActionDataBuilder {

    private final Moment moment;
    private final String albumId;
    private final OpenPhotoViewActionData.Config config;
    /**
     * Left unset, userId stays null and both flags stay false, and build() passes them on as they
     * are.
     */
    private String userId;
    private boolean virtual;
    private boolean momentShared;

    public OpenPhotoViewActionDataBuilder(Moment moment, String albumId,
            OpenPhotoViewActionData.Config config) {
        this.moment = moment;
        this.albumId = albumId;
        this.config = config;
    }

    public OpenPhotoViewActionDataBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public OpenPhotoViewActionDataBuilder setVirtual(boolean virtual) {
        this.virtual = virtual;
        return this;
    }

    public OpenPhotoViewActionDataBuilder setMomentShared(boolean momentShared) {
        this.momentShared = momentShared;
        return this;
    }

    public OpenPhotoViewActionData build() {
        return new OpenPhotoViewActionData(moment, albumId, config, userId, virtual, momentShared);
    }
}
