/*
 * Three outcome kinds for diagnostics: support chat, ticket created, or none.
 */
package com.elrefen.support.diagnostics.domain;

public enum ScalationType {
  SUPPORT_CHAT,
  TICKET_CREATED,
  NONE
}
