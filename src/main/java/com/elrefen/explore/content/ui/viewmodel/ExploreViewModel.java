/*
 * Holds the explore screen's Status in LiveData. setStatus uses setValue, so it must be called on
 * the main thread.
 */
package com.elrefen.explore.content.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The explore screen's state: whether its content is loading, shown or failed.
 */
public class ExploreViewModel {

    /**
     * isLoading and isError let callers test for a single state without comparing constants.
     */
    public enum Status {
        LOADING, LOADED, ERROR;

        public boolean isLoading() {
            return this == LOADING;
        }

        public boolean isError() {
            return this == ERROR;
        }
    }

    /**
     * Holds no value until the first setStatus call.
     */
    private final MutableLiveData<Status> status = new MutableLiveData<>();

    public LiveData<Status> getStatus() {
        return status;
    }

    public void setStatus(Status newStatus) {
        status.setValue(newStatus);
    }
}
