/*
 * Has no fields or methods, so an instance carries no data.
 */
package com.elrefen.web.network;

public final class NavigationCallbackBeforeRefreshResponse {}
