// Stand-in for the data-binding adapters library's TextViewBindingAdapter (not served).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
