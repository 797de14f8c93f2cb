// Stand-in for the data-binding runtime's ObservableBoolean (androidx.databinding, not served): a
// boolean whose callbacks are notified when it changes.
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {

    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
