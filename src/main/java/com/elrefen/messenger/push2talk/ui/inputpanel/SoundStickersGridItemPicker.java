/*
 * Shows push-to-talk items split across two areas. The first half of the array, plus one item,
 * goes to the inherited picker list. Each remaining item becomes a button in a separate bottom
 * row. The bottom row's container is looked up once in the constructor.
 */
package com.elrefen.messenger.push2talk.ui.inputpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.domain.PushToTalkItem;

public class SoundStickersGridItemPicker extends FilterItemPicker
{
	private final ViewGroup bottomItemsLayout;

	public SoundStickersGridItemPicker(Context context)
	{
		this(context, null);
	}

	public SoundStickersGridItemPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		bottomItemsLayout = (ViewGroup) findViewById(R.id.ll_items_bottom);
	}

	@Override
	public void setItemList(PushToTalkItem[] items)
	{
		// An empty array leaves both the inherited list and the bottom row as they were.
		if (items.length > 0) {
			final PushToTalkItem[] truncatedItems = truncateItems(items);
			super.setItemList(truncatedItems);

			// Clearing first keeps buttons from earlier calls from piling up in the bottom row.
			bottomItemsLayout.removeAllViewsInLayout();
			// Starts where the truncated copy stops. For example, with 5 items, indices 0 to 2 go
			// to the superclass and items 3 and 4 become bottom buttons.
			for (int j = truncatedItems.length; j < items.length; j++) {
				PushToTalkItemButton button = createItemButton(items[j]);
				bottomItemsLayout.addView(button);
			}
		}
	}

	@Override
	int getLayout()
	{
		return R.layout.auth_push2talk_item_picker_filter_with_emoticon;
	}

	private PushToTalkItem[] truncateItems(PushToTalkItem[] items)
	{
		// Keeps length/2+1 items, so 5 gives 3, 2 gives 2 and 1 gives 1. It needs a nonempty
		// array, which setItemList checks.
		PushToTalkItem[] truncatedItems = new PushToTalkItem[(items.length / 2) + 1];
		System.arraycopy(items, 0, truncatedItems, 0, truncatedItems.length);

		return truncatedItems;
	}

}
