/*
 * Draws CancelRecordingIconView into a 100 by 100 bitmap with native graphics and samples three
 * pixels. Together they check for a white disc with a transparent cross through its middle.
 */
package com.elrefen.messenger.push2talk.ui.inputpanel;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CancelRecordingIconViewTest {

    @Test
    public void iconIsAWhiteDiscWithTheCrossCutOut() {
        CancelRecordingIconView icon = new CancelRecordingIconView(RuntimeEnvironment.getApplication(), null);
        // The view must already use a software layer when it is constructed.
        assertEquals(View.LAYER_TYPE_SOFTWARE, icon.getLayerType());
        icon.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        // Point (50,10) lies inside the disc but off the cross, (50,50) is the centre of the
        // cross, and (2,2) is a corner outside the disc, so only the first pixel is white.
        assertEquals(Color.WHITE, bitmap.getPixel(50, 10));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2));
    }
}
