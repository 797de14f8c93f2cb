/*
 * Permission sets a handler can require: none, or TEL_PERMISSIONS.
 */
package com.elrefen.web.protocolurl.external;

public enum PermissionsToHandleExternalProtocol {
    NO_PERMISSIONS, TEL_PERMISSIONS
}
