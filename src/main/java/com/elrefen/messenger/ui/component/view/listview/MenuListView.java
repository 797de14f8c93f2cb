/*
 * ListView whose onLayout only forwards to ListView; it stores an OnLayoutListener, an interface
 * that declares no methods.
 */
package com.elrefen.messenger.ui.component.view.listview;

import android.widget.ListView;

public class MenuListView extends ListView {

	public interface OnLayoutListener {
	}

	private OnLayoutListener layoutListener;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	public void setOnLayoutListener(OnLayoutListener listener) {
		this.layoutListener = listener;
	}

	protected MenuListView() {
		super(null);
	}
}
