/*
 * A data binding mapper that binds nothing: each lookup answers null or 0.
 */
package com.elrefen.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The ui module's mapper: none of its layouts is bound.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both getDataBinder overloads return null for every layout id, so this mapper never makes a
    // binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag maps to 0, the library's value for no layout.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
