/*
 * Two feedback kinds: critical and informative.
 */
package com.elrefen.web.adapter;

public enum FeedbackType {
    CRITICAL,
    INFORMATIVE
}
