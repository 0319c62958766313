/*
 * Drives a LottieAnimationView inside a ConstraintLayout from a CircleAnimationViewSection.
 * setSection and the section's own change notifications set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, reads only what they cover, and hands
 * the values to LottieBinding. Progress is kept apart from the other animation settings, so a
 * progress notification updates only the progress.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.LottieBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.viewmodel.image.CircleAnimationViewSection;

public class CircleAnimationViewBindingImpl extends CircleAnimationViewBinding {

    /*Fields
     ------------------------------------------------------------------------------------------- */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x4. The bits
     * are 0x1 for a replaced section or BR._all, 0x2 for BR.progress, and 0x4 for full
     * invalidation.
     */
    private long mDirtyFlags = -1;
    
    /*Constructor
    ------------------------------------------------------------------------------------------- */
    public CircleAnimationViewBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings returns two views: index 0 is the root layout and index 1 is the animation
        // view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    
    private CircleAnimationViewBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        // The 1 reserves one observable slot, filled by updateRegistration(0, ...) in setSection.
        super(bindingComponent, view, 1, (LottieAnimationView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        
        this.animationView.setTag(null);
        this.rootLayout.setTag(null);
        
        setRootTag(view);
        
        invalidateAll();
    }
    
    /*Properties
    ------------------------------------------------------------------------------------------- */
    public void setSection(@Nullable final CircleAnimationViewSection section) {
        // Registers the section in slot 0, so its notifications arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, section);
        
        this.section = section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its section variable changed.
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
    
    /*Methods
    ------------------------------------------------------------------------------------------- */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies within both 0x7 and 0x5, so a full invalidation reapplies every setting
            // and the progress.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only BR.section is accepted. Any other id returns false and changes nothing.
        if (BR.section == variableId) {
            setSection((CircleAnimationViewSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((CircleAnimationViewSection) object, fieldId);
        }
        
        return false;
    }
    
    private boolean onChangeSection(CircleAnimationViewSection section, int fieldId) {
        // BR._all reports that every property may have changed, so it sets the same bit as a new
        // section.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            
            return true;
        }
        
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    
        CircleAnimationViewSection section = this.section;
        
        String lottieFileName = null;
        
        boolean loop = false;
        
        float scale = 0f;
        
        // Nonzero when any of the three bits is set. It gates both the read and the write of
        // progress.
        long changedFlags = dirtyFlags & 0x7L;
        
        boolean autoPlay;
        
        float speed;
    
        float progress;
        if (changedFlags != 0L) {
            // Settings other than progress are read only when the section was replaced, fully
            // changed, or the whole view was invalidated.
            if ((dirtyFlags & 0x5L) != 0L && section != null) {
                loop = section.getLoop();
                autoPlay = section.getAutoPlay();
                speed = section.getSpeed();
                scale = section.getScale();
                lottieFileName = section.getLottieFileName();
            }
            else {
                // Reached when only progress is dirty or the section is null. loop and
                // lottieFileName keep their initial false and null.
                autoPlay = false;
                speed = 0f;
                scale = 0f;
            }
            // Example: a BR.progress notification gives dirtyFlags 0x2. changedFlags is 0x2, the
            // 0x5 test fails so the else branch zeroes speed and scale, and only setProgress below
            // runs, with the section's progress.
            if (section != null) {
                progress = section.getProgress();
            }
            else {
                progress = 0f;
            }
        }
        else {
            progress = 0f;
            autoPlay = false;
            speed = 0f;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // Applied in this order: file, loop, playback, dimension ratio, speed. A null section
            // passes a null file name, false and zeros.
            LottieBinding.setAnimationFile(animationView, lottieFileName);
            LottieBinding.setLoop(animationView, loop);
            LottieBinding.playIfEnabled(animationView, autoPlay);
            LottieBinding.setDimensionRatio(animationView, scale);
            LottieBinding.setSpeed(animationView, speed);
        }
        if (changedFlags != 0L) {
            // Runs for any dirty bit. A null section sets progress to 0.
            LottieBinding.setProgress(animationView, progress);
        }
    }
}
