/*
 * Vertical button showing an item's icon, its name and a new-item marker, with press feedback and
 * a selection frame. Touches on the icon dim it while pressed and go to a GestureDetector, whose
 * tap and long-press callbacks report this button to the Listener. setSelected forces a redraw,
 * and when selected, dispatchDraw strokes an inset dark frame after the children are drawn.
 */
package com.elrefen.messenger.push2talk.ui.inputpanel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrefen.messenger.R;
import com.elrefen.messenger.ui.component.view.AutoImageView;


@SuppressLint("ViewConstructor") public class PushToTalkItemButton extends LinearLayout implements GestureDetector.OnGestureListener,
    View.OnTouchListener {

  public interface Listener {
    void onItemClicked(PushToTalkItemButton itemButton);

    void onItemLongClicked(PushToTalkItemButton itemButton);
  }

  private final View newMarker;
  private final TextView nameText;
  private final AutoImageView icon;
  private GestureDetector gestureDetector;
  private Listener listener;
  private final Rect rect = new Rect();
  private final Paint strokePaint = new Paint();
  private final int selectionInset;

  public PushToTalkItemButton(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setWillNotDraw(false);
    LayoutInflater.from(getContext()).inflate(R.layout.push2talk_item_button, this);
    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // The right margin spaces adjacent buttons in the picker's row.
    layoutParams.rightMargin = (int) (getResources().getDimension(R.dimen.push2talk_item_margin));
    setLayoutParams(layoutParams);
    icon = (AutoImageView) findViewById(R.id.aiv_item_icon);
    // Only the icon has a touch listener, so touches on the name text never reach the gesture
    // detector.
    icon.setOnTouchListener(this);
    nameText = (TextView) findViewById(R.id.tv_item_name);
    newMarker = findViewById(R.id.iv_new_marker);
    strokePaint.setColor(Color.argb(192, 0, 0, 0));
    strokePaint.setStrokeWidth(dpToPx(1.5f, context));
    strokePaint.setStyle(Paint.Style.STROKE);
    selectionInset = (int) dpToPx(10, context);
    gestureDetector = new GestureDetector(context, this);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Uses setImageAlpha from API 16 and the older setAlpha(int) below that; both take 0 to 255.
   */
  private void setViewAlpha(ImageView imageView, int alpha) {
    if (imageView != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        imageView.setImageAlpha(alpha);
      } else {
        imageView.setAlpha(alpha);
      }
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Dims the icon to half opacity while pressed; up or cancel restores full opacity, 255.
        setViewAlpha(icon, 128);
        icon.setPressed(true);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        setViewAlpha(icon, 255);
        icon.setPressed(false);
        break;
      default:
    }
    // Every event reaches the detector after the feedback; returning true keeps the rest of the
    // gesture coming to this listener after ACTION_DOWN.
    gestureDetector.onTouchEvent(motionEvent);
    return true;
  }

  public void setIcon(String url, int iconPlaceholder) {
    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    // Without a URL the placeholder resource is shown directly; otherwise the image view loads the
    // URL with that placeholder.
    if (url == null) {
      icon.setScaleType(scaleType);
      icon.setImageResource(iconPlaceholder);
    } else {
      icon.loadImage(url, iconPlaceholder, scaleType.ordinal(), ImageView.ScaleType.CENTER_INSIDE.ordinal(), false);
    }
  }

  public void setText(String name) {
    nameText.setText(name);
  }

  public void setNew(boolean newItem) {
    newMarker.setVisibility(newItem ? VISIBLE : GONE);
  }

  @Override public void setSelected(boolean selected) {
    super.setSelected(selected);
    // Invalidating runs dispatchDraw again, which adds or drops the selection frame.
    invalidate();
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // Drawn after the children so the frame sits on top of the icon.
    if (isSelected()) {
      drawSelection(canvas);
    }
  }

  private void drawSelection(Canvas canvas) {
    icon.getDrawingRect(rect);
    // At density 2, 10 dp is 20 px, so a 120 px icon rect shrinks to 80 px across and down.
    rect.inset(selectionInset, selectionInset);
    canvas.drawRect(rect, strokePaint);
  }

  private static float dpToPx(float dp, Context context) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  /**
   * Returning false here does not stop tap or long-press detection, because onTouch consumes each
   * event itself.
   */
  @Override public boolean onDown(MotionEvent e) {
    return false;
  }

  /**
   * After a long press, GestureDetector does not report the release as a single tap, so one touch
   * fires either onItemClicked or onItemLongClicked.
   */
  @Override public boolean onSingleTapUp(MotionEvent e) {
    if (listener != null) {
      listener.onItemClicked(this);
    }
    return true;
  }

  @Override public void onShowPress(MotionEvent e) {
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  @Override public void onLongPress(MotionEvent e) {
    if (listener != null) {
      listener.onItemLongClicked(this);
    }
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return false;
  }
}
