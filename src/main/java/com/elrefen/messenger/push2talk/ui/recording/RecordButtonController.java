/*
 * Switches the record button between a filter-applied icon and a filter-disabled icon each time a
 * sound filter selection is reported.
 */
package com.elrefen.messenger.push2talk.ui.recording;

import android.widget.ImageButton;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.domain.filter.FilterType;

import unnamed.SoundFilter;
import unnamed.SoundFilterSelector;

public class RecordButtonController implements SoundFilterSelector.Listener
{

    /**
     * recordButton must be assigned before onFilterApplied runs, because updateIcon uses it
     * directly.
     */
    boolean filterActive;
    ImageButton recordButton;

    void updateIcon()
    {
        recordButton.setImageResource(filterActive ? R.drawable.btn_push2talk_rec_filter_appl_tamagotchi : R.drawable.btn_push2talk_rec_filter_dis_tamagotchi);
    }

    @Override
    public void onFilterApplied(SoundFilter appliedFilter)
    {
        // A null filter and a filter of type none both count as inactive.
        filterActive = appliedFilter != null && !appliedFilter.isOfType(FilterType.none);
        updateIcon();
    }

    public enum Mode
    {
        LIGHT, FULL;
    }
}
