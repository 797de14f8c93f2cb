/*
 * Answers resource lookups such as strings, HTML text, drawables, integers, dimensions, plurals,
 * identifiers and orientation by delegating to a held Context and its Resources. It starts with
 * the application context but can be switched through setContext, and every later lookup then uses
 * that context.
 */
package com.elrefen.messenger.core.ioc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.annotation.DimenRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.ioc.ForApplication;

import javax.inject.Inject;

public class ResourceProviderImpl implements ResourceProvider {

  /**
   * This field is public and mutable, and every getter reads it at call time.
   */
  public Context context;

  @Inject
  public ResourceProviderImpl(
      @ForApplication Context context) {
    this.context = context;
  }

  @Override
  public String getString(@StringRes int resId, Object... args) {
    // With no args the plain overload is used, so format markers are returned as raw text instead
    // of being formatted.
    return args.length > 0 ? context.getString(resId, args) : context.getString(resId);
  }

  @Override
  public CharSequence getHtmlString(@StringRes int resId, Object... args) {
    // The text is formatted first and then parsed, so any markup inside args is parsed as HTML
    // too.
    return Html.fromHtml(getString(resId, args));
  }

  @Override
  public Drawable getDrawable(int resId) {
    return ResourcesCompat.getDrawable(context.getResources(), resId, null);
  }

  @Override
  public int getInteger(@IntegerRes int resId) {
    return context.getResources().getInteger(resId);
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public void setContext(Context context) {
    this.context = context;
  }

  @Override
  public String getQuantityString(int resId, int quantity, Object... args) {
    return context.getResources().getQuantityString(resId, quantity, args);
  }

  @Override
  public int getDimensionPixelSize(@DimenRes int resId) {
    return context.getResources().getDimensionPixelSize(resId);
  }

  @Override
  public int getDimensionInt(@DimenRes int resId) {
    // The cast truncates, so 10.7 becomes 10, unlike getDimensionPixelSize, which rounds.
    return (int) context.getResources().getDimension(resId);
  }

  @Override
  public int getOrientation() {
    return context.getResources().getConfiguration().orientation;
  }

  @Override
  public int getIdentifier(String name, String defType, String defPackage) {
    return context.getResources().getIdentifier(name, defType, defPackage);
  }
}
