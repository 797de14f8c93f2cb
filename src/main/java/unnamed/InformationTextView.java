package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The one-line text of an information bar, cut with an ellipsis when too long.
 */
public class InformationTextView extends TextView {

    public InformationTextView(Context context) {
        super(context);
        // The end ellipsis applies to this single line.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
