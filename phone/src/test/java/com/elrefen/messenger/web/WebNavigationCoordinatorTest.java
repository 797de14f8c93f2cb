/*
 * Pushes two named windows onto a navigation coordinator and checks which transition it picks for
 * a requested window name.
 */
package com.elrefen.messenger.web;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WebNavigationCoordinatorTest {

    @Test
    public void askingForAWindowBelowTheTopClosesTheTop() {
        WebNavigationCoordinator coordinator = new WebNavigationCoordinator();
        coordinator.pushWindow("top");
        coordinator.pushWindow("Modal");

        // The test expects " MODAL" to match the top window "Modal", even with the leading space
        // and different case.
        assertEquals(WebNavigationTransition.KEEP_ON_SAME_WINDOW, coordinator.resolveTransition(" MODAL"));
        assertEquals(WebNavigationTransition.CLOSE_WINDOW, coordinator.resolveTransition("top"));
    }
}
