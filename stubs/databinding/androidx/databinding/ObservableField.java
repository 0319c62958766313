// Stands in for androidx.databinding.ObservableField of the data-binding runtime (not served by Maven Central).
package androidx.databinding;

import java.io.Serializable;

/** One observable value; setting a different value tells the observers (property 0). */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
