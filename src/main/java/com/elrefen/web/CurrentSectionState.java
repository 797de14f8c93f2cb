package com.elrefen.web;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class holds information about state of the application.
 */

@Singleton
public class CurrentSectionState {
    /**
     * Starts at zero until a section is set; shared through the singleton.
     */
    public int section;

    @Inject
    public CurrentSectionState() { }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
