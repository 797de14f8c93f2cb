/*
 * Keeps the set of selected contact ids and, as an Observable, notifies observers after each
 * change. setContactSelected adds or removes one id and always signals a change, even when the set
 * did not change. initialize sets the starting selection once. getSelectedContacts hands out a
 * copy, so callers cannot alter the internal set.
 */
package com.elrefen.messenger.cloudcontactpicker.domain;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Observable;
import java.util.Set;

public class CloudContactSelection extends Observable implements Serializable {

    private boolean initialized = false;
    private Set<String> selectedContacts = new HashSet<>();

    public boolean isSelected(String contactId){
        return selectedContacts.contains(contactId);
    }

    public Collection<String> getSelectedContacts(){
        return new HashSet<>(selectedContacts);
    }

    public void setContactSelected(String contactId, boolean selected){
        if (selected){
            selectedContacts.add(contactId);
        } else {
            selectedContacts.remove(contactId);
        }
        setChanged();
        notifyObservers();
    }

    // Only the first call replaces the selection; later calls are ignored.
    public void initialize(Collection<String> contacts) {
        if (!initialized){
            // notifyObservers only fires after setChanged, so initializing an empty selection with
            // an empty collection notifies no one; with three ids it notifies once.
            if (contacts.size() > 0 || selectedContacts.size() > 0){
                this.setChanged();
            }
            this.selectedContacts.clear();
            this.selectedContacts.addAll(contacts);
            this.notifyObservers();

            this.initialized = true;
        }
    }

    public int getSelectedCount() {
        return selectedContacts.size();
    }


}
