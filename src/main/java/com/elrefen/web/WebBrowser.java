/*
 * Declares what a browser view offers the app: back and forward history, loading and opening URLs,
 * running JavaScript with an optional result callback, cookie, title and user agent setters,
 * clearing cache and history, and pause, resume and destroy calls. getCustomView returns an
 * Optional that may be empty, and getCurrentUrl may return null.
 */
package com.elrefen.web;

import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;

import com.annimon.stream.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebBrowser {
    boolean canGoBack();
    void goBack();
    @NotNull
    WebBackForwardList getBackForwardList();
    void applyTransition(@NotNull WebTransitionConfiguration transitionConfiguration);
    void clearCache();
    void setCookie(@NotNull String key);
    void setTitle(@NotNull String title);
    void setUserAgent(@NotNull String userAgent);
    @NotNull
    Optional<View> getCustomView();
    void clearHistory();
    void pause();
    void reload();
    void onResume();
    void stopLoading();
    void postMessage(@NotNull Message message);
    void evaluateJavascript(@NotNull String script, @Nullable ValueCallback<String> callback);
    void onDestroy();
    void show();
    void loadUrl(@NotNull String url);
    void openUrl(@NotNull String url);
    @Nullable
    String getCurrentUrl();
    void goForward();
}
