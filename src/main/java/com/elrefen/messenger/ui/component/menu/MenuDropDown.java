/*
 * Shows a list of MenuItem objects in a popup dropdown, with one title row per item. Tapping a
 * title passes that item to an ItemSelectedListener and then closes the popup. The constructor
 * hands the items to the superclass and then calls setItemSelectedListener, which sets the default
 * row layout, installs the key handling and stores the listener. createAdapter inflates rows from
 * itemLayoutId, so a later setItemLayoutId affects only rows inflated after it, not recycled ones.
 * The three show methods do nothing when the item list is null or empty.
 */
package com.elrefen.messenger.ui.component.menu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elrefen.messenger.R;

import java.util.List;

import unnamed.ItemDropDown;

public class MenuDropDown extends ItemDropDown<MenuItem> {

    ItemSelectedListener itemSelectedListener;
    protected int itemLayoutId;

    public MenuDropDown(Context context, List<MenuItem> items,ItemSelectedListener itemSelectedListener,
                        int orientation) {
        super(context, items,orientation);
        setItemSelectedListener(itemSelectedListener);
    }


	/**
	 * Every call resets itemLayoutId to the default row layout, so calling this after
	 * setItemLayoutId discards the custom layout.
	 */
	protected void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
		this.itemLayoutId = R.layout.menu_dropdown_item;
        setupKeyListener();
		this.itemSelectedListener = itemSelectedListener;
    }


	private void setupKeyListener() {
		getContentView().setOnKeyListener(new View.OnKeyListener() {
            
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A Menu key press closes the popup. Returning true consumes every key event that
                // reaches the content view, not just the Menu key.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
        });
	}
	
	@Override
	protected ItemAdapter createAdapter() {
		return new ItemAdapter() {
			@Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        ViewHolder holder;
		        // Each row is inflated once and its TextView cached in the tag; recycled rows
		        // reuse that holder instead of searching the view again.
		        if (convertView == null) {
		            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, null);
		            holder = new ViewHolder(convertView);
		            convertView.setTag(holder);
		        } else {
		            holder = (ViewHolder) convertView.getTag();
		        }
		        final MenuItem item = (MenuItem) getItem(position);
		        holder.titleView.setText(item.getTitle());
		        // Clicks go to the title view rather than the row, which is why
		        // getItemClickListener returns null. The listener is rebound on every call so that
		        // a recycled row reports its current item.
		        holder.titleView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						itemSelectedListener.onItemSelected(item);
						dismiss();
						
					}
				});

		        return convertView;
		    }
		};
	}

	public void setItemLayoutId(int itemLayoutId) {
		this.itemLayoutId = itemLayoutId;
	}

    static class ViewHolder {
        TextView titleView;

        public ViewHolder(View view) {
            super();
            titleView = (TextView) view.findViewById(R.id.tv_menu_item_title);
        }
    }

	@Override
	protected AdapterView.OnItemClickListener getItemClickListener() {
		// Unused in this context, we set the clickListener inside the getView method of the adapter.
		return null;
	}

	@Override
	public void showAsDropDown(View anchor) {
		// This guard stops an empty popup from appearing; the two overloads below apply the same
		// check.
		if (data != null && !data.isEmpty()) {
			super.showAsDropDown(anchor);
		}
	}

	@Override
	public void showAsDropDown(View anchor, int xOff, int yOffset) {
		if (data != null && !data.isEmpty()) {
			super.showAsDropDown(anchor, xOff, yOffset);
		}
	}

	@Override
	public void showAtLocation(View anchor, int gravity, int x, int y) {
		if (data != null && !data.isEmpty()) {
			super.showAtLocation(anchor, gravity, x, y);
		}
	}

	public interface ItemSelectedListener {
		public void onItemSelected (MenuItem item);
	}
}
