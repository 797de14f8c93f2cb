/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.elrefen.messenger.core.operations.apiResponse.common;

import java.io.Serializable;

public class BasicEventInfo implements Serializable {
}
