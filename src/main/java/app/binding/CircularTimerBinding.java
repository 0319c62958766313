/*
 * Binds a CircularTimerProgressBarSection to a two-view layout: a ConstraintLayout root and a
 * CircularTimerProgressBar inside it. Change signals from the section, from setSection and from
 * invalidateAll are recorded as bits in mDirtyFlags under the instance lock. A rebind request then
 * runs executeBindings, which clears the flags and copies only the flagged section values onto the
 * views. When the section is null, the views receive default values instead.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircularTimerBindings;
import app.masking.NumberCallback;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.timer.CircularTimerProgressBar;
import com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection;

public class CircularTimerBinding extends CircularTimerProgressBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits: 0x1 section replaced or all properties changed, 0x2 durationSecond, 0x4
     * interval, 0x8 clockwise, 0x10 onCompleteListener, 0x20 startAngle, 0x40 full refresh from
     * invalidateAll. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public CircularTimerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into an array of two views: index 0 is the root layout and
        // index 1 is the progress bar. sIncludes and sViewsWithIds are null, so there are no
        // included layouts or extra id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CircularTimerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed field slots, matching slot 0 that setSection registers.
        super(bindingComponent, root, 1
                , (CircularTimerProgressBar) bindings[1]
                , (ConstraintLayout) bindings[0]
        );

        this.progressBar.setTag(null);
        this.layout.setTag(null);

        setRootTag(root);

        // Marks everything dirty, so the first executeBindings pushes every value even before any
        // section is set.
        invalidateAll();
    }

    @Override
    public  void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any earlier bits; 0x40 alone matches every mask in
            // executeBindings, so the next pass reapplies every value.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the section registered by setSection through updateRegistration(0, ...); any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 : {
                return onChangeSection((CircularTimerProgressBarSection) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Maps each section property id to its own dirty bit. Returning true lets the base class
     * schedule a rebind, while unknown ids return false and cause none. BR._all sets 0x1, which
     * every mask in executeBindings includes.
     */
    private boolean onChangeSection(CircularTimerProgressBarSection object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.durationSecond) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.interval) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.clockwise) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.onCompleteListener) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.startAngle) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults (0, false, null) are what the views receive when section is null.
        long dirtyFlags;
        float startAngle = 0f;
        com.cyvorix.fups.core.viewmodel.CircularTimerProgressBarSection section = this.section;
        NumberCallback onCompleteListener = null;
        int durationSecond = 0;
        boolean isExpanded = false;
        boolean isClockwise = false;
        int interval = 0;
        int cc = 0;
        // Snapshots and clears the flags in one locked step. A change arriving mid-pass then sets
        // fresh bits and triggers a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // 0x7f is the union of every flag from 0x1 to 0x40.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is one property bit plus 0x1 and 0x40. For example, a durationSecond
            // change leaves flags at 0x2. Then 0x2 & 0x43 is nonzero, so the duration is reread,
            // while 0x2 & 0x61 is zero, so the start angle is left alone.
            if ((dirtyFlags & 0x61L) != 0) {
                if (section != null) {
                    startAngle = section.getStartAngle();
                }
            }
            // isExpanded has no bit of its own and is reread only on a section swap, an
            // all-properties change or invalidateAll.
            if ((dirtyFlags & 0x41L) != 0) {
                if (section != null) {
                    isExpanded = section.isExpanded();
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (isExpanded) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // An expanded section gets a transparent background; otherwise the primary
                // background color is used.
                cc = ViewDataBinding.getColorFromResource(this.layout, isExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (section != null) {
                    onCompleteListener = section.getOnCompleteListener();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (section != null) {
                    isClockwise = section.isClockwise();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (section != null) {
                    interval = section.getInterval();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (section != null) {
                    durationSecond = section.getDurationSecond();
                }
            }
        }
        // View writes use the same masks as the reads above, so a view is written only with a
        // value freshly read in this pass.
        if ((dirtyFlags & 0x43L) != 0) {
            this.progressBar.setDurationSecond(durationSecond);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.progressBar.setInterval(interval);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // Clockwise and the completion listener go through static adapter methods rather than
            // direct setters on the view.
            CircularTimerBindings.setClockwise(this.progressBar, isClockwise);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            CircularTimerBindings.setOnCompleteListener(this.progressBar, onCompleteListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.progressBar.setStartAngle(startAngle);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.layout.setBackgroundColor(cc);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only BR.section belongs to this layout; any other id reports false so the caller knows
        // it was not applied.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((CircularTimerProgressBarSection) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable CircularTimerProgressBarSection section) {
        // Moves the slot 0 observer to the new section, so its property changes reach
        // onFieldChange.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            // Bit 0x1 makes the next pass reread every section value, since a new object may
            // differ in all of them.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);

        // Schedules executeBindings to apply the new section.
        super.requestRebind();
    }

}
