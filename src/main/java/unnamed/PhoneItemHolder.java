package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The telco profile's phone list or one of its rows, as the screen hands them back; nothing reads
 * them, so it holds nothing.
 */
public class PhoneItemHolder implements PhoneSectionHolder, PhoneRowHolder {

    /**
     * Every argument is ignored, so a list and a row get the same empty holder.
     */
    public PhoneItemHolder(PhoneViewFactory phoneViewFactory, LayoutInflater inflater, ViewGroup view, boolean isRow) {
    }
}
