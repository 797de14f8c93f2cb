package com.elrefen.messenger.ui.component.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ToggleButton;

import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.component.menu.MenuDropDown;

import java.util.ArrayList;
import java.util.List;

/**
 * A button that allows three states, checked unchecked and dropdown.
 */
public class ThreeStateToggleButton extends ToggleButton implements MenuDropDown.ItemSelectedListener {

  /**
   * Extra drawable-state attributes merged in onCreateDrawableState; each array holds a single
   * state.
   */
  private static final int[] thirdStateAttrs = { R.attr.state_third };
  private static final int[] spinnerStateAttrs = { R.attr.state_spinner };
  /**
   * thirdState can only be true while spinnerMode is true: setThird ignores calls outside spinner
   * mode and setSpinner(false) clears it.
   */
  private boolean thirdState = false;
  private boolean spinnerMode = false;
  protected MenuDropDown dropDown;
  protected OnMenuShowListener onMenuShowListener;
  protected OnItemSelectedListener onItemSelectedListener;
  /**
   * defaultClickListener holds the caller's listener; while spinner mode is on,
   * dropDownClickListener is the one actually registered.
   */
  protected OnClickListener defaultClickListener;
  protected OnClickListener dropDownClickListener;
  private int itemLayoutResId;
  private int itemStyleResId;

  public ThreeStateToggleButton(Context context) {
    super(context);
    loadStyleAttributes(context, null);
  }

  public ThreeStateToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadStyleAttributes(context, attrs);
  }

  public ThreeStateToggleButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    loadStyleAttributes(context, attrs);
  }

  private void loadStyleAttributes(Context context, AttributeSet attrs) {

    Theme theme = context.getTheme();
    TypedArray a = theme.obtainStyledAttributes(attrs,
        R.styleable.ThreeStateToggleButton, 0, 0);
    try {
      // Styleable indices 2 and 3; the fallback resource ids apply when the attribute is absent.
      itemLayoutResId = a.getResourceId(2, R.layout.three_state_dropdown_list);
      itemStyleResId = a.getResourceId(3, R.layout.three_state_dropdown_item);
    } finally {
      a.recycle();
    }
    // Created during construction so it already exists when setSpinner installs it.
    dropDownClickListener = new DropDownClickListener(this);
  }

  /**
   * Has no effect unless spinner mode is on.
   */
  public void setThird(boolean value) {
    if (spinnerMode) {
      thirdState = value;
      this.refreshDrawableState();
    }
  }

  public void setSpinner(boolean spinnerMode) {
    this.spinnerMode = spinnerMode;
    if (!spinnerMode) {
      thirdState = false;
    }
    this.refreshDrawableState();
    // Re-registers the listener so the switch between drop-down and default click handling takes
    // effect at once.
    super.setOnClickListener(getOnClickListener());
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {

    // Reserves two extra slots, one for each single-state array that may be merged below.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);

    if (thirdState) {
      mergeDrawableStates(drawableState, thirdStateAttrs);
    }

    if (spinnerMode) {
      mergeDrawableStates(drawableState, spinnerStateAttrs);
    }

    return drawableState;
  }

  /**
   * Inflates a dropDown using a menu resource id and a menu inflater, and attaches it to the button
   * @param context Context to be used to instantiate the drop down
   * @param menuRes Resource ID for an XML menu resource to load
   * @param inflater Menu inflater that will be used to fill the information
   * @return indicates if the drop down got any visible items
   */
  public boolean inflateMenuDropDown(Context context, int menuRes, MenuInflater inflater) {
    PopupMenu popup = new PopupMenu(context, this);
    Menu menu = popup.getMenu();
    inflater.inflate(menuRes, menu);

    return showDropDown(context, menu);
  }

  /**
   * Returns false for an empty menu or one with no visible items. A non-empty menu always replaces
   * the drop down, even if every item is hidden. An empty menu leaves the previous drop down
   * attached.
   */
  private boolean showDropDown(Context context, Menu menu) {

    boolean gotItems = false;
    int count = menu.size();
    if (count != 0) {
      List<MenuItem> items = new ArrayList<MenuItem>();
      for (int i = 0; i < count; i++) {
        MenuItem item = menu.getItem(i);
        if (item.isVisible()) {
          items.add(item);
        }
      }

      gotItems = items.size() != 0;

      setMenuDropDown(new MenuDropDown(context, items, this, itemLayoutResId));
      dropDown.setItemLayoutId(itemStyleResId);
    }

    return gotItems;
  }

  /**
   * Sets a menu drop down that will be used when the button is on spinner mode
   * @param menu The drop down to attach
   */
  public void setMenuDropDown(MenuDropDown menu) {
    dropDown = menu;
  }

  private OnClickListener getOnClickListener() {
    return spinnerMode ? dropDownClickListener : defaultClickListener;
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    defaultClickListener = listener;
    super.setOnClickListener(getOnClickListener());
  }

  /**
   * Sets a listener that will be called when the menu is shown
   * @param listener The listener that will be used
   */
  public void setOnMenuShowListener(OnMenuShowListener listener) {
    onMenuShowListener = listener;
  }

  /**
   * Sets an item selected listener that will be called when a menu item has been clicked
   * @param listener The listener that will be used
   */
  public void setOnItemSelectedListener(OnItemSelectedListener listener) {
    onItemSelectedListener = listener;
  }

  @Override
  public void onItemSelected(MenuItem item) {
    if (onItemSelectedListener != null) {
      onItemSelectedListener.onItemSelected(item);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
      super.setEnabled( enabled );
      // A disabled button is shown by dimming the background to 89/255 (about 35%) alpha; enabling
      // restores full opacity.
      if ( getBackground() != null )
      {
        if ( isEnabled() )
        {
          getBackground().setAlpha( 255 );
        }
        else
        {
          getBackground().setAlpha( 89 );
        }
      }
  }

  public interface OnItemSelectedListener {

    void onItemSelected(MenuItem item);
  }

  public interface OnMenuShowListener {

    void onMenuShow();
  }

  /**
   * Implements dropdown functionality for the button
   */
  class DropDownClickListener implements OnClickListener {

    protected View view;

    public DropDownClickListener(View view) {
      this.view = view;
    }

    @Override
    public void onClick(View view) {
      if (dropDown != null) {
        if (dropDown.isShowing()) {
          dropDown.dismiss();
        } else {
          dropDown.showAsDropDown(this.view);
        }
      }
      if (onMenuShowListener != null) {
        onMenuShowListener.onMenuShow();
      }
    }
  }
}
