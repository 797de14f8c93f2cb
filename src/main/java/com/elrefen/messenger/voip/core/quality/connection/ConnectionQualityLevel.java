/*
 * Two-level connection quality rating: BAD or GOOD.
 */
package com.elrefen.messenger.voip.core.quality.connection;

public enum ConnectionQualityLevel {
    BAD,
    GOOD
}
