package com.elrefen.web;

import org.jetbrains.annotations.NotNull;

/**
 * Display side of the web navigation screen.
 */
public interface WebNavigationView {

    void showLoading();

    void hideLoading();

    void showError();

    /**
     * Shows the given web view state.
     */
    void showState(@NotNull WebState webState);

    /**
     * Hides the given web view state.
     */
    void hideState(@NotNull WebState webState);

    void refresh();

}
