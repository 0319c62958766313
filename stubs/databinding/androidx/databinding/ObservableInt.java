// Stands in for androidx.databinding.ObservableInt of the data-binding runtime (not served by Maven Central).
package androidx.databinding;

import java.io.Serializable;

/** One observable int; setting a different value tells the observers (property 0). */
public class ObservableInt extends BaseObservable implements Serializable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
