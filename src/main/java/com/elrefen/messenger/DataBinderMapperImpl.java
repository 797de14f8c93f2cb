/*
 * Maps this module's two layouts to their generated binding classes, and layout tags back to
 * layout ids. A view only gets a binding when both its layout id and its root tag match. Anything
 * it doesn't recognise yields null or 0, so the lookup can fall to the explore module's mapper
 * listed in collectDependencies.
 */
package com.elrefen.messenger;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.SignUpWithOAuthBinding;
import unnamed.ToolbarLayoutBinding;

/**
 * The messenger module's layouts and their bindings; the explore module's come through its
 * dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both the id and the tag must match. A view whose tag isn't that layout's "_0" tag gets null
    // even when the layout id is right.
    final Object tag = view.getTag();
    if (layoutId == R.layout.activity_sign_up_with_oauth && "layout/activity_sign_up_with_oauth_0".equals(tag)) {
      return new SignUpWithOAuthBinding(component, view);
    }
    if (layoutId == R.layout.toolbar_layout && "layout/toolbar_layout_0".equals(tag)) {
      return new ToolbarLayoutBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view is bound. A null or empty array gives null instead of an index error.
    return views == null || views.length == 0 ? null : getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_sign_up_with_oauth_0".equals(tag)) {
      return R.layout.activity_sign_up_with_oauth;
    }
    // Any other tag, null included, gives 0, which means no layout here.
    return "layout/toolbar_layout_0".equals(tag) ? R.layout.toolbar_layout : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module maps no binding ids to names, so every id gives null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the explore module's mapper so that its layouts resolve through this one as well.
    result.add(new com.elrefen.explore.DataBinderMapperImpl());
    return result;
  }
}
