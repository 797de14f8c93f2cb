/*
 * Base for conversation bubble views. The constructor inflates the subclass's layout as vertical
 * children of this view. Each bindViewModel call stores the model and runs onBindViews, whose base
 * version copies the model's selected and highlighted flags onto the view's selected and activated
 * states.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elrefen.messenger.conversations.conversationscreen.ui.bubbles.bubble.viewmodel.BubbleViewModel;

/**
 * Base of the conversation bubbles: inflates the subclass's layout into itself and, on each bind,
 * keeps the model and lets the subclass update its views.
 */
public abstract class BaseBubbleView extends LinearLayout {

    private BubbleViewModel viewModel;

    public BaseBubbleView(Context context) {
        this(context, null);
    }

    public BaseBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This runs inside the constructor, so getLayoutResource must not rely on subclass fields,
        // which are not yet assigned.
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
    }

    public abstract int getLayoutResource();

    public void bindViewModel(BubbleViewModel viewModel) {
        this.viewModel = viewModel;
        onBindViews();
    }

    public BubbleViewModel getViewModel() {
        return viewModel;
    }

    protected void onBindViews() {
        setSelected(viewModel.isSelected());
        setActivated(viewModel.isHighlighted());
    }

    protected void setTransparencyLevel(int transparencyLevel) {
        Drawable background = getBackground();
        if (background != null) {
            // mutate() keeps the alpha change on this view's drawable rather than on others
            // sharing its state; the level runs from 0 (clear) to 255 (opaque).
            background.mutate().setAlpha(transparencyLevel);
        }
    }
}
