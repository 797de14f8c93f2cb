/*
 * Keeps a stack of normalized window types for web navigation, with the current window on top, and
 * picks a WebNavigationTransition for a requested window type. resolveTransition only reads the
 * stack, so the caller must then push, replace or otherwise change it to match the chosen
 * transition. toArray and setWindows let the stack be saved and restored, in bottom-to-top order,
 * alongside the Serializable state.
 */
package com.elrefen.messenger.web;

import java.io.Serializable;
import java.util.Stack;

import unnamed.WindowTypeUtils;

public class WebNavigationCoordinator implements Serializable {

    /**
     * Holds only types that were passed through WindowTypeUtils.normalize, except entries restored
     * by setWindows.
     */
    private Stack<String> windowStack = new Stack<>();

    public void pushWindow(String windowType) {
        String formattedWindowType = WindowTypeUtils.normalize(windowType);
        windowStack.push(formattedWindowType);
    }

    /**
     * Popping an empty stack does nothing, so replaceTop on an empty stack simply pushes.
     */
    private void popWindow() {
        if (windowStack.size() > 0) {
            windowStack.pop();
        }
    }

    public void replaceTop(String windowType) {
        popWindow();
        pushWindow(windowType);
    }

    public boolean isCurrent(String windowType) {
        return WindowTypeUtils.normalize(windowType).equals(peekCurrent());
    }

    /**
     * Returns null when the stack is empty, so the equals checks against it are then false.
     */
    public String peekCurrent() {
        return windowStack.size() > 0 ? windowStack.peek() : null;
    }

    /**
     * The checks run in order, and the first match wins. Example: with the stack [top, flow], the
     * request "top" is not current and is already in the stack, so it skips top mode and the flow
     * rule and gets CLOSE_WINDOW, while a new type "page" gets KEEP_ON_SAME_WINDOW under the flow
     * rule.
     */
    public WebNavigationTransition resolveTransition(String windowType) {
        windowType = WindowTypeUtils.normalize(windowType);
        if (windowType.equals("external")) {
            return WebNavigationTransition.OPEN_IN_BROWSER;
        } else if (windowType.equals(peekCurrent())) {
            return windowType.equals("top") ?
                    WebNavigationTransition.KEEP_ON_SAME_WINDOW_AND_CLEAR_HISTORY :
                    WebNavigationTransition.KEEP_ON_SAME_WINDOW;
        } else if (windowType.equals("top")
                    && !windowStack.contains(windowType)) {
            /* top navigations are opened in top mode, but a top window
               already in the stack is not duplicated
            */
            return WebNavigationTransition.OPEN_TOP_MODE;
        } else if (windowType.equals("full_screen")) {
            return WebNavigationTransition.OPEN_NEW_WINDOW;
        } else if ("flow".equals(peekCurrent()) && !WindowTypeUtils.isSpecialWindowType(windowType)
                && !windowStack.contains(windowType)) {
            return WebNavigationTransition.KEEP_ON_SAME_WINDOW;
        } else if (!windowType.equals("modal")
                   && windowStack.contains(windowType)) {
            return WebNavigationTransition.CLOSE_WINDOW;
        } else {
            return WebNavigationTransition.OPEN_NEW_WINDOW;
        }
    }

    /**
     * Stack order is kept, with the bottom window first and the current window last.
     */
    public String[] toArray() {
        return windowStack.toArray(new String[windowStack.size()]);
    }

    /**
     * Entries are pushed as given, without normalizing them, so they should come from toArray.
     */
    public void setWindows(String[] windows) {
        Stack<String> windowStack = new Stack<>();
        for (String window : windows) {
            windowStack.push(window);
        }
        this.windowStack = windowStack;
    }

}
