/*
 * Declares an empty class with no fields or methods.
 */
package com.elrefen.toolkit;

public class BR {
}
