package com.elrefen.messenger.ui.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view for pictures that load on their own.
 */
public class AutoImageView extends ImageView {

    public AutoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
