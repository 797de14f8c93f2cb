package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.elrefen.messenger.R;

/**
 * What a group cover shows until it has a picture: the group avatar background colour.
 */
public class GroupCoverPlaceholderDrawable extends ColorDrawable {

    public GroupCoverPlaceholderDrawable(Context context) {
        // The colour is read once here. A later configuration change does not update it.
        super(context.getResources().getColor(R.color.group_avatar_background));
    }
}
