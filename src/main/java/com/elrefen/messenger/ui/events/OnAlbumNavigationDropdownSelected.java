/*
 * Event carrying the previous and the newly selected position of an album navigation dropdown;
 * only the selected position has a getter.
 */
package com.elrefen.messenger.ui.events;

import unnamed.BaseEvent;

public class OnAlbumNavigationDropdownSelected extends BaseEvent {

    private int previousPosition;
    private int selectedPosition;

    public OnAlbumNavigationDropdownSelected( int previousPosition, int selectedPosition ) {
        this.previousPosition = previousPosition;
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
