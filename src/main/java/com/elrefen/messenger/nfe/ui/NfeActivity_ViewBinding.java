/*
 * Butter Knife view binding for NfeActivity: the constructor looks up the four views by id in the
 * source view and stores them in the activity's fields, and unbind sets those fields to null
 * again.
 */
package com.elrefen.messenger.nfe.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;

import me.relex.circleindicator.CircleIndicator;

public class NfeActivity_ViewBinding<T extends NfeActivity> implements Unbinder {
  protected T target;

  public NfeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.nfe_btn_close, "field 'btn_close'", ImageButton.class);
    target.bt_continue = Utils.findRequiredViewAsType(source, R.id.nfe_bt_continue, "field 'bt_continue'", Button.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.nfe_pager, "field 'viewPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.nfe_pager_indicator, "field 'pagerIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_close = null;
    target.bt_continue = null;
    target.viewPager = null;
    target.pagerIndicator = null;

    // Dropping the reference marks the binding as cleared and lets the activity be collected.
    this.target = null;
  }
}
