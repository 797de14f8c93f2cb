/*
 * Kinds of text entry a diagnostics input can ask for.
 */
package com.elrefen.support.diagnostics.domain;

public enum InputType {
  TEXT,
  PHONE_NUMBER,
  PASSWORD
}
