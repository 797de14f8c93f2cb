/*
 * Marker interface with no methods, so implementers provide nothing.
 */
package com.elrefen.messenger.ui.component.view.photos;

public interface PagerScrollListener {
}
