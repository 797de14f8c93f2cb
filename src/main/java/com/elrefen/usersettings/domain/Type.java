/*
 * Five kinds of entry: group, section, native, web view and switch.
 */
package com.elrefen.usersettings.domain;

public enum Type {
    GROUP,
    SECTION,
    NATIVE,
    WEBVIEW,
    SWITCH;
}
