package com.elrefen.messenger.datamodel.db.version;

/**
 * A single photo, not from an album, at its sizes (thumbnail, small, medium, full); it opens at
 * the largest one it has.
 */
public class MomentPhoto extends Moment {

    public MomentPhoto(String thumbnailUrl, String smallUrl, String mediumUrl, String url) {
        // The largest size that is not null wins. For example, a null url with mediumUrl set gives
        // mediumUrl; all four null gives a null url.
        super(null, 0, 0L, url != null ? url : mediumUrl != null ? mediumUrl : smallUrl != null ? smallUrl : thumbnailUrl,
                false, false);
    }
}
