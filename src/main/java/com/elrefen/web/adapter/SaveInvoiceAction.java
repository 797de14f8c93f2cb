/*
 * Save callbacks for started, saved or failed; the last two receive the file name.
 */
package com.elrefen.web.adapter;

import org.jetbrains.annotations.NotNull;

public interface SaveInvoiceAction {
    void onSaveStarted();
    void onSaved(@NotNull String fileName);
    void onSaveFailed(@NotNull String fileName);
}
