/*
 * Binds and clears the fragment's two @BindView fields from a root view. The constructor looks up
 * each id and casts it to the field's type, throwing through ButterKnife if a view is missing.
 * unbind nulls both fields and then the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.elrefen.messenger.voip.feature.callrating.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrefen.messenger.R;

public class CallRatingFragment_ViewBinding<T extends CallRatingFragment>
    implements Unbinder {
  protected T target;

  public CallRatingFragment_ViewBinding(final T target, View view) {
    this.target = target;

    target.bt_send_rate = Utils.findRequiredViewAsType(view, R.id.bt_send_rate,
        "field 'bt_send_rate'", Button.class);
    target.call_rate_holder = Utils
        .findRequiredViewAsType(view, R.id.call_rate_holder, "field 'call_rate_holder'",
            LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.bt_send_rate = null;
    target.call_rate_holder = null;

    this.target = null;
  }
}
