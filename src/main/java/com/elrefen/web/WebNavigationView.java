package com.elrefen.web;

import com.elrefen.messenger.web.WebNavigationState;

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
    void showState(@NotNull WebNavigationState webState);

    /**
     * Hides the given web view state.
     */
    void hideState(@NotNull WebNavigationState webState);

    void refresh();

}
