/*
 * Horizontally scrolling row of item buttons. setItemList copies the items, clears the container
 * from the inflated layout and adds one PushToTalkItemButton per item, tagging each button with
 * its item. Button taps return through onItemClicked, which reads the tag and forwards the item to
 * the listener, and selectItem marks the button whose tag is that same item. The layout from
 * getLayout must contain a ViewGroup with id ll_item_list, because the constructor looks it up.
 */
package com.elrefen.messenger.push2talk.ui.inputpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.push2talk.domain.PushToTalkItem;

public class FilterItemPicker extends HorizontalScrollView implements PushToTalkItemButton.Listener {

  public interface Listener {
    void onItemSelected(PushToTalkItem item);
  }

  private final ViewGroup itemContainer;
  private PushToTalkItem[] items;
  private Listener listener;
  private int iconPlaceholder = R.drawable.push2talk_item_placeholder;

  public FilterItemPicker(Context context) {
    this(context, null);
  }

  public FilterItemPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFillViewport(true);
    LayoutInflater.from(context).inflate(getLayout(), this, true); // attaches automatically
    itemContainer = (ViewGroup) findViewById(R.id.ll_item_list);
  }

  int getLayout() {
    return R.layout.push2talk_item_picker_filter;
  }

  public void setItemList(PushToTalkItem[] items) {
    this.items = items.clone();
    // Removes the old buttons without requesting layout; the addView calls that follow request it.
    itemContainer.removeAllViewsInLayout();
    addItemButtons();
  }

  private void addItemButtons() {
    for (PushToTalkItem item : items) {
      PushToTalkItemButton itemButton = createItemButton(item);
      itemContainer.addView(itemButton);
    }
  }

  /**
   * The tag holds the item object itself; selectItem and onItemClicked read it back, so it must
   * stay the item.
   */
  PushToTalkItemButton createItemButton(PushToTalkItem item) {
    PushToTalkItemButton itemButton = new PushToTalkItemButton(getContext());
    itemButton.setListener(this);
    itemButton.setIcon(item.getIconUrl(), iconPlaceholder);
    itemButton.setText(item.getName());
    itemButton.setNew(item.isNew());
    itemButton.setTag(item);
    return itemButton;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public Listener getListener() {
    return listener;
  }

  public void selectItem(PushToTalkItem item) {
    for (int i = 0; i < itemContainer.getChildCount(); i++) {
      View view = itemContainer.getChildAt(i);
      if (view instanceof PushToTalkItemButton) {
        PushToTalkItemButton itemButton = (PushToTalkItemButton) view;
        // Compares references: an equal but distinct item object selects nothing, and null
        // deselects every button.
        itemButton.setSelected(itemButton.getTag() == item);
      }
    }
  }

  /**
   * Rebuilds every button with the new placeholder; needs an earlier setItemList, since items is
   * null until then and the rebuild clones it.
   */
  public void setIconPlaceholder(int iconPlaceholder) {
    this.iconPlaceholder = iconPlaceholder;
    setItemList(items);
  }

  @Override public void onItemClicked(PushToTalkItemButton itemButton) {
    if (listener != null) {
      PushToTalkItem item = (PushToTalkItem) itemButton.getTag();
      listener.onItemSelected(item);
    }
  }

  @Override public void onItemLongClicked(PushToTalkItemButton itemButton) {
    if (listener != null) {
      itemButton.getTag();
    }
  }
}
