/*
 * An AutoImageView that also carries a caller-set shareId string and adds no drawing or loading of
 * its own. Its shorter constructors chain to the three-argument one, passing null attributes and
 * style 0.
 */
package com.elrefen.messenger.ui.component.view;

import android.content.Context;
import android.util.AttributeSet;

public class AlbumAutoImageView extends AutoImageView {

    private String shareId;

    public AlbumAutoImageView(Context context) {
        this(context, null);
    }

    public AlbumAutoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumAutoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
