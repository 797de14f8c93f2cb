/*
 * A debug row showing a text. Subclasses may change the text, but only views made after the change
 * show it, because createView copies the text into a new TextView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A row of text.
 */
public class DebugTextItem extends DebugItem {

    private String text;

    public DebugTextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    protected void setText(String text) {
        this.text = text;
    }

    @Override
    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
