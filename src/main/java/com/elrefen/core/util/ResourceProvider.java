/*
 * Gives code without a Context the app's resources by id, including strings, formatted HTML,
 * drawables, plurals and dimensions, plus the Context they are read through, which setContext
 * replaces.
 */
package com.elrefen.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The app's resources, for code that holds no Context of its own.
 */
public interface ResourceProvider {

    String getString(int resId, Object... args);

    CharSequence getHtmlString(int resId, Object... args);

    Drawable getDrawable(int resId);

    int getInteger(int resId);

    Context getContext();

    void setContext(Context context);

    /**
     * quantity picks the plural form; args fill its format.
     */
    String getQuantityString(int resId, int quantity, Object... args);

    int getDimensionPixelSize(int resId);

    int getDimensionInt(int resId);

    int getOrientation();

    int getIdentifier(String name, String defType, String defPackage);
}
