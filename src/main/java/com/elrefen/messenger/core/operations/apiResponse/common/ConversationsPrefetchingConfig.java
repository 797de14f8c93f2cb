/*
 * Gson-mapped, read-only settings for conversation prefetching: batch size, whether batches are
 * delayed, and two delays in seconds. The field initializers act as defaults when the JSON omits a
 * key, because Gson builds the object through its implicit no-argument constructor.
 */
package com.elrefen.messenger.core.operations.apiResponse.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConversationsPrefetchingConfig implements Serializable {

    @SerializedName("batchSize")
    private int batchSize = 10;

    @SerializedName("delayedBatchesEnabled")
    private boolean delayedBatchesEnabled = true;

    @SerializedName("secondsDelayBetweenBatches")
    private int secondsDelayBetweenBatches = 60;

    @SerializedName("secondsDelayBeforePrefetching")
    private int secondsDelayBeforePrefetching = 5;

    public int getBatchSize() {
        return batchSize;
    }

    public boolean isDelayedBatchesEnabled() {
        return delayedBatchesEnabled;
    }

    public int getSecondsDelayBetweenBatches() {
        return secondsDelayBetweenBatches;
    }

    public int getSecondsDelayBeforePrefetching() {
        return secondsDelayBeforePrefetching;
    }
}
