/*
 * Checks that RecordButtonController switches the record button's image between the filter-applied
 * and filter-disabled drawables as filters are applied or removed.
 */
package com.elrefen.messenger.push2talk.ui.recording;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.domain.filter.FilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SoundFilter;

@RunWith(RobolectricTestRunner.class)
public class RecordButtonControllerTest {

    /**
     * Robolectric records which resource a drawable was made from, so the test compares resource
     * ids rather than pixels.
     */
    private static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordIconShowsWhetherAFilterApplies() {
        RecordButtonController controller = new RecordButtonController();
        // The button is put straight into the field without any layout, so only onFilterApplied is
        // exercised.
        controller.recordButton = new ImageButton(RuntimeEnvironment.getApplication());
        controller.onFilterApplied(new SoundFilter(FilterType.pitch));
        assertEquals(R.drawable.btn_push2talk_rec_filter_appl_tamagotchi, icon(controller.recordButton));
        // A none filter and a null filter both give the disabled drawable. Of the cases here, only
        // pitch gives the applied one.
        controller.onFilterApplied(new SoundFilter(FilterType.none));
        assertEquals(R.drawable.btn_push2talk_rec_filter_dis_tamagotchi, icon(controller.recordButton));
        controller.onFilterApplied(null);
        assertEquals(R.drawable.btn_push2talk_rec_filter_dis_tamagotchi, icon(controller.recordButton));
    }
}
