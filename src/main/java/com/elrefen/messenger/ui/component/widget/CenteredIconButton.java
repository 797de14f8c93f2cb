/*
 * Keeps a button's left compound drawable and its text centered as one block by giving the button
 * equal left and right padding, recomputed whenever the view is resized or its text changes. The
 * static helper works on any TextView: it adds the measured text width, the icon's intrinsic width
 * and the drawable padding, then splits the leftover width evenly between the two sides.
 */
package com.elrefen.messenger.ui.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

public class CenteredIconButton extends Button {
  
  public CenteredIconButton(Context context) {
    super(context);
  }
  
  public CenteredIconButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  public CenteredIconButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    centerCompoundDrawable(this);
  }
  
  @Override
  public void setText(CharSequence text, BufferType type) {
    super.setText(text, type);
    centerCompoundDrawable(this);
  }

  public static void centerCompoundDrawable(TextView tv) {

    // Index 0 of getCompoundDrawables is the left drawable; a view without one keeps its current
    // padding.
    Drawable drawable = tv.getCompoundDrawables()[0];

    if (drawable != null) {
      float contentWidth = tv.getPaint()
          .measureText(tv.getText().toString()) + drawable.getIntrinsicWidth()
          + tv.getCompoundDrawablePadding();
      // Example: width 300, text 100, icon 24, drawable padding 8 gives content 132 and padding
      // (300 - 132) / 2 = 84 on each side.
      int newPadding = (int) ((tv.getWidth() - contentWidth) / 2f);

      tv.setPadding(newPadding, tv.getPaddingTop(), newPadding, tv.getPaddingBottom());
    }
  }

}
