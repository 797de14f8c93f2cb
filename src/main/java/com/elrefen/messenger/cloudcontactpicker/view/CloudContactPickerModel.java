/*
 * Carries the picker's settings, a selection limit, a set of preselected contact ids and a
 * CloudContactSelection, between activity and fragment as one Serializable value, built only
 * through Builder. The defaults are a fresh selection, an empty preselected set and a limit of
 * Integer.MAX_VALUE.
 */
package com.elrefen.messenger.cloudcontactpicker.view;

import com.elrefen.messenger.cloudcontactpicker.domain.CloudContactSelection;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class CloudContactPickerModel implements Serializable {

    private final Set<String> preselectedContacts;
    private final int selectionLimit;
    private final CloudContactSelection selection;


    private CloudContactPickerModel(CloudContactSelection selection, int limit,
                                    Set<String> preselectedContacts) {
        this.selection = selection;
        this.selectionLimit = limit;
        this.preselectedContacts = preselectedContacts;
    }

    public int getSelectionLimit(){
        return selectionLimit;
    }

    public CloudContactSelection getSelection() {
        return selection;
    }

    public Collection<String> getPreselectedContacts() {
        return preselectedContacts;
    }

    public static Builder builder(){
        return new Builder();
    }

    public static class Builder {
        private CloudContactSelection selection = new CloudContactSelection();
        private int selectionLimit = Integer.MAX_VALUE;
        /**
         * Whatever set is passed in is stored as given, not copied, and must itself be
         * Serializable for the model to go into an intent or bundle.
         */
        private Set<String> preselectedContacts = Collections.<String>emptySet();

        public Builder setPreselectedContacts(Set<String> preselectedContacts) {
            this.preselectedContacts = preselectedContacts;
            return this;
        }

        public Builder setSelectionLimit(int limit){
            this.selectionLimit = limit;
            return this;
        }

        public CloudContactPickerModel build(){
            // Every build on the same builder shares that builder's single CloudContactSelection.
            return new CloudContactPickerModel(selection, selectionLimit, preselectedContacts);
        }
    }
}
