/*
 * Enum with three lowercase constants, none, pitch and background, and no members.
 */
package com.elrefen.messenger.push2talk.domain.filter;

public enum FilterType {
  none,
  pitch,
  background
}
