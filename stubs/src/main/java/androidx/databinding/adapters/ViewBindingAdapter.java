// Stand-in for the data-binding adapters library's ViewBindingAdapter (not served).
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
