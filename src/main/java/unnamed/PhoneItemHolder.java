package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Holds the telco profile's phone list or one of its rows (isRow), with what makes their views.
 */
public class PhoneItemHolder implements PhoneSectionHolder, PhoneRowHolder {

    private final PhoneViewFactory phoneViewFactory;
    private final LayoutInflater inflater;
    private final ViewGroup view;
    private final boolean isRow;

    public PhoneItemHolder(PhoneViewFactory phoneViewFactory, LayoutInflater inflater, ViewGroup view, boolean isRow) {
        this.phoneViewFactory = phoneViewFactory;
        this.inflater = inflater;
        this.view = view;
        this.isRow = isRow;
    }
}
