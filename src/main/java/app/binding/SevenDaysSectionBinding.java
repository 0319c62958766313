/*
 * Keeps a row of seven IconButton views in step with a SevenDaysSection. Setters and change
 * notifications only raise bits in mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings later takes and clears those bits, reads every per-day value from the current
 * section, and writes visibility, tag, fill, circle colour, text and text colour to each button,
 * plus start and end padding to the root. Each button gets a BindingClickListener built once with
 * an id from 1 to 7 that matches a case in onClick. onClick forwards the tap to the section's
 * onViewClick callback, read at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function2;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.viewmodel.button.SevenDaysSection;
import app.callback.BindingClickListener;
import kotlin.Unit;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Binds a SevenDaysSection to a row of seven day buttons; button N shows entry N-1 of the
 * section's per-day getters. Dirty bit 1 means the section was replaced or reported
 * BR._all. Bit 2 means a full invalidation, and only that bit reattaches the click
 * listeners.
 */
public class SevenDaysSectionBinding extends SevenDaysBinding implements BindingClickListener.ClickHandler {

    // Views and their Ids
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so the layout has no included layouts and no views kept only for their ids,
     * and mapBindings fills just the 8 slots requested.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // Variables
    private long mDirtyFlags = -1L;

    // Views
    private final ConstraintLayout mBoundRoot;

    /**
     * All seven are built once in the constructor and reused. executeBindings attaches them only
     * on a full invalidation, so replacing the section keeps the same listener objects on the
     * buttons.
     */
    private final View.OnClickListener mCallback5; // day button 5
    private final View.OnClickListener mCallback6; // day button 6
    private final View.OnClickListener mCallback3; // day button 3
    private final View.OnClickListener mCallback4; // day button 4
    private final View.OnClickListener mCallback1; // day button 1
    private final View.OnClickListener mCallback2; // day button 2
    private final View.OnClickListener mCallback7; // day button 7

    /**
     * Maps the inflated tree into 8 slots, with the root at index 0 and the seven day buttons at
     * indexes 1 to 7, then hands the array to the private constructor.
     */
    public SevenDaysSectionBinding(DataBindingComponent pBindingComponent, View pView) {
        this(pBindingComponent, pView, mapBindings(pBindingComponent, pView, 8, sIncludes, sViewsWithIds));
    }

    //region 1) Override onChange, setVariables, hasPending and Invalidate and constructor
    private boolean onChangeSection(SevenDaysSection pSection, int pFieldId) {
        // Only a BR._all notification marks the binding dirty. Any other property change
        // of the section returns false and causes no rebind.
        if (pFieldId == BR._all) {
            synchronized (this) {
                // ORed rather than assigned, so a pending full-invalidation bit 2 is not lost when
                // a property notification arrives before the next pass.
                this.mDirtyFlags |= 1L;
            }
            // Returning true tells the data binding runtime that this change needs a rebind; false
            // leaves the views as they are.
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.section, so the caller knows the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int pVariableId, Object pVariable) {
        boolean bIsVariableSet = true;
        if (BR.section == pVariableId) {
            // The cast throws ClassCastException if a non-null value of another type is passed
            // under BR.section.
            this.setSection((SevenDaysSection) pVariable);
        } else {
            bIsVariableSet = false;
        }
        return bIsVariableSet;
    }

    public void setSection(SevenDaysSection pSection) {
        // Slot 0 ties the section's change notifications to case 0 of onFieldChange; registering a
        // new object in the same slot moves the listener off the previous section, and null just
        // drops it.
        this.updateRegistration(0, pSection);
        this.section = pSection;
        synchronized (this) {
            // Bit 1 makes the next pass recompute every button and the padding, but leaves the
            // click listeners alone.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.section);
        // Only schedules executeBindings rather than running it here, so several setter calls
        // before the next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the all-ones start value left before invalidateAll
            // runs.
            if (0 != this.mDirtyFlags) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 2 alone already makes executeBindings recompute every
            // value and reattach the listeners, so a pending bit 1 adds nothing.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    private SevenDaysSectionBinding(DataBindingComponent pBindingComponent, View pView, Object[] pObjects) {
        // Mapped slots 1 to 7 are passed in order, so slot N becomes dayButtonN in the superclass.
        super(pBindingComponent, pView, 1,
                (IconButton) pObjects[1],
                (IconButton) pObjects[2],
                (IconButton) pObjects[3],
                (IconButton) pObjects[4],
                (IconButton) pObjects[5],
                (IconButton) pObjects[6],
                (IconButton) pObjects[7]
        );

        this.mBoundRoot = (ConstraintLayout) pObjects[0];
        // Clears the tags the layout carried, which leaves each button's tag free for the day
        // number that executeBindings stores there.
        mBoundRoot.setTag(null);

        this.dayButton1.setTag(null);
        this.dayButton2.setTag(null);
        this.dayButton3.setTag(null);
        this.dayButton4.setTag(null);
        this.dayButton5.setTag(null);
        this.dayButton6.setTag(null);
        this.dayButton7.setTag(null);

        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        this.setRootTag(pView);
        // Each id matches one case in onClick; the creation order does not matter because each
        // listener lives in its own field.
        this.mCallback5 = new BindingClickListener(this, 5);
        this.mCallback6 = new BindingClickListener(this, 6);
        this.mCallback3 = new BindingClickListener(this, 3);
        this.mCallback4 = new BindingClickListener(this, 4);
        this.mCallback1 = new BindingClickListener(this, 1);
        this.mCallback2 = new BindingClickListener(this, 2);
        this.mCallback7 = new BindingClickListener(this, 7);
        // Must stay last: it sets the full-invalidation bit, so the first executeBindings fills
        // all views and attaches the listeners created just above.
        this.invalidateAll();
    }
    //endregion

    @Override
    protected boolean onFieldChange(int pLocalFieldId, Object pObject, int pFieldId) {
        // Only slot 0, registered in setSection, is observed; any other slot returns false and
        // triggers no rebind.
        switch (pLocalFieldId) {
            case 0: {
                return onChangeSection((SevenDaysSection) pObject, pFieldId);
            }
        }
        return false;

    }

    //region 2. View Bindings (onClick, executeBindings)

    @Override
    public final void onClick(int pSourceId, View pView) {
        boolean sectionNotNull = false;

        // Every case does the same work, so the id only selects a case. The day is told apart by
        // the clicked view, whose tag holds its day number. An id outside 1 to 7 matches no case
        // and the click does nothing.
        switch (pSourceId) {
            case 5: {
                SevenDaysSection
                        pSection = this.section;
                // The section is read at click time, so a tap after setSection reaches the new
                // section; with no section, or a section whose onViewClick is null, the tap is
                // dropped.
                sectionNotNull = (pSection != null ? 1 : 0) != 0;

                if (sectionNotNull) {
                    // The whole section is passed as the DataTransferObject argument, not a single
                    // day, together with the tapped button.
                    Function2<View, DataTransferObject, Unit> onViewClick = pSection.getOnViewClick();
                    boolean onViewClickNotNull = (onViewClick != null ? 1 : 0) != 0;

                    if (onViewClickNotNull)
                        onViewClick.invoke(pView, pSection);
                }
                break;
            }

            case 6: {
                SevenDaysSection pSection = this.section;
                sectionNotNull = (pSection != null ? 1 : 0) != 0;

                if (sectionNotNull) {
                    Function2<View, DataTransferObject, Unit> onViewClick = pSection.getOnViewClick();
                    boolean onViewClickNotNull = (onViewClick != null ? 1 : 0) != 0;

                    if (onViewClickNotNull) {
                        onViewClick.invoke(pView, pSection);
                    }
                }
                break;
            }

            case 3: {
                SevenDaysSection pSection = this.section;
                sectionNotNull = (pSection != null ? 1 : 0) != 0;

                if (sectionNotNull) {
                    Function2<View, DataTransferObject, Unit> onViewClick = pSection.getOnViewClick();
                    boolean onViewClickNotNull = (onViewClick != null ? 1 : 0) != 0;

                    if (onViewClickNotNull) {
                        onViewClick.invoke(pView, pSection);
                    }
                }
                break;
            }

            case 4: {
                SevenDaysSection pSection = this.section;
                sectionNotNull = (pSection != null ? 1 : 0) != 0;

                if (sectionNotNull) {
                    Function2<View, DataTransferObject, Unit> onViewClick = pSection.getOnViewClick();
                    boolean onViewClickNotNull = (onViewClick != null ? 1 : 0) != 0;

                    if (onViewClickNotNull) {
                        onViewClick.invoke(pView, pSection);
                    }
                }
                break;
            }

            case 1: {
                SevenDaysSection pSection = this.section;
                sectionNotNull = (pSection != null ? 1 : 0) != 0;

                if (sectionNotNull) {
                    Function2<View, DataTransferObject, Unit> onViewClick = pSection.getOnViewClick();
                    boolean onViewClickNotNull = (onViewClick != null ? 1 : 0) != 0;

                    if (onViewClickNotNull) {
                        onViewClick.invoke(pView, pSection);
                    }
                }
                break;
            }

            case 2: {
                SevenDaysSection pSection = this.section;
                sectionNotNull = (pSection != null ? 1 : 0) != 0;

                if (sectionNotNull) {
                    Function2<View, DataTransferObject, Unit> onViewClick = pSection.getOnViewClick();
                    boolean onViewClickNotNull = (onViewClick != null ? 1 : 0) != 0;

                    if (onViewClickNotNull) {
                        onViewClick.invoke(pView, pSection);
                    }
                }
                break;
            }

            case 7: {
                SevenDaysSection pSection = this.section;
                sectionNotNull = (pSection != null ? 1 : 0) != 0;

                if (sectionNotNull) {
                    Function2<View, DataTransferObject, Unit> onViewClick = pSection.getOnViewClick();
                    boolean onViewClickNotNull = (onViewClick != null ? 1 : 0) != 0;

                    if (onViewClickNotNull) {
                        onViewClick.invoke(pView, pSection);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {

        long pLocalDirtyFlags = 0L;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setSection that arrives
            // during this pass sets fresh bits and gets its own rebind instead of being lost.
            pLocalDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once into a local, so every view in this pass is filled from the same section
        // object.
        SevenDaysSection pSection = this.section;

        // These defaults stand when the section is null: no day number, colours of 0, visibility 0
        // (View.VISIBLE), not today and not hidden. That yields text "0", a null tag, a
        // transparent circle and one_dp padding.
        Integer dayButton1Number = null;
        Integer dayButton2Number = null;
        Integer dayButton3Number = null;
        Integer dayButton4Number = null;
        Integer dayButton5Number = null;
        Integer dayButton6Number = null;
        Integer dayButton7Number = null;

        int dayButton1TextColor = 0;
        int dayButton2TextColor = 0;
        int dayButton3TextColor = 0;
        int dayButton4TextColor = 0;
        int dayButton5TextColor = 0;
        int dayButton6TextColor = 0;
        int dayButton7TextColor = 0;

        String dayButton1TextString = null;
        String dayButton2TextString = null;
        String dayButton3TextString = null;
        String dayButton4TextString = null;
        String dayButton5TextString = null;
        String dayButton6TextString = null;
        String dayButton7TextString = null;

        int dayButton1QuarterColor = 0;
        int dayButton2QuarterColor = 0;
        int dayButton3QuarterColor = 0;
        int dayButton4QuarterColor = 0;
        int dayButton5QuarterColor = 0;
        int dayButton6QuarterColor = 0;
        int dayButton7QuarterColor = 0;

        int dayButton1bgColor = 0;
        int dayButton2bgColor = 0;
        int dayButton3bgColor = 0;
        int dayButton4bgColor = 0;
        int dayButton5bgColor = 0;
        int dayButton6bgColor = 0;
        int dayButton7bgColor = 0;

        int dayButton1Visibility = 0;
        int dayButton2Visibility = 0;
        int dayButton3Visibility = 0;
        int dayButton4Visibility = 0;
        int dayButton5Visibility = 0;
        int dayButton6Visibility = 0;
        int dayButton7Visibility = 0;

        float rootMargin = 0;


        boolean isToday1 = false;
        boolean isToday2 = false;
        boolean isToday3 = false;
        boolean isToday4 = false;
        boolean isToday5 = false;
        boolean isToday6 = false;
        boolean isToday7 = false;

        boolean isHidden = false;

        // Either bit 1 or bit 2 recomputes all seven buttons at once; no path updates a single
        // day.
        if ((pLocalDirtyFlags & 3L) != 0L) {

            if (pSection != null) {

                isToday1 = pSection.isToday(0);
                isToday2 = pSection.isToday(1);
                isToday3 = pSection.isToday(2);
                isToday4 = pSection.isToday(3);
                isToday5 = pSection.isToday(4);
                isToday6 = pSection.isToday(5);
                isToday7 = pSection.isToday(6);

                dayButton1bgColor = pSection.getDayBackgroundColor(0);
                dayButton2bgColor = pSection.getDayBackgroundColor(1);
                dayButton3bgColor = pSection.getDayBackgroundColor(2);
                dayButton4bgColor = pSection.getDayBackgroundColor(3);
                dayButton5bgColor = pSection.getDayBackgroundColor(4);
                dayButton6bgColor = pSection.getDayBackgroundColor(5);
                dayButton7bgColor = pSection.getDayBackgroundColor(6);

                dayButton1TextColor = pSection.getDayTextColor(0);
                dayButton2TextColor = pSection.getDayTextColor(1);
                dayButton3TextColor = pSection.getDayTextColor(2);
                dayButton4TextColor = pSection.getDayTextColor(3);
                dayButton5TextColor = pSection.getDayTextColor(4);
                dayButton6TextColor = pSection.getDayTextColor(5);
                dayButton7TextColor = pSection.getDayTextColor(6);

                // Fetched once and then indexed. If it is null, all seven numbers stay null and
                // every button shows "0".
                Integer[] dayNumbers = pSection.getDayNumbers();

                isHidden = pSection.isHidden();

                dayButton1Visibility = pSection.getDayVisibility(0);
                dayButton2Visibility = pSection.getDayVisibility(1);
                dayButton3Visibility = pSection.getDayVisibility(2);
                dayButton4Visibility = pSection.getDayVisibility(3);
                dayButton5Visibility = pSection.getDayVisibility(4);
                dayButton6Visibility = pSection.getDayVisibility(5);
                dayButton7Visibility = pSection.getDayVisibility(6);


                // getFromArray returns null for an index past the end. An array of 5 entries
                // therefore leaves buttons 6 and 7 with a null number, shown as "0" with a null
                // tag, instead of throwing.
                if (dayNumbers != null) {
                    dayButton1Number = getFromArray(dayNumbers, 0);
                    dayButton2Number = getFromArray(dayNumbers, 1);
                    dayButton3Number = getFromArray(dayNumbers, 2);
                    dayButton4Number = getFromArray(dayNumbers, 3);
                    dayButton5Number = getFromArray(dayNumbers, 4);
                    dayButton6Number = getFromArray(dayNumbers, 5);
                    dayButton7Number = getFromArray(dayNumbers, 6);
                }
            } else {
                // With no section the row is treated as not hidden, so the padding falls back to
                // one_dp below.
                isHidden = false;
            }

            if ((pLocalDirtyFlags & 3L) != 0L) {
                if (isToday1) {
                    pLocalDirtyFlags |= 8L;
                } else {
                    pLocalDirtyFlags |= 4L;
                }
            }
            if ((pLocalDirtyFlags & 3L) != 0L) {
                if (isToday2) {
                    pLocalDirtyFlags |= 2048L;
                } else {
                    pLocalDirtyFlags |= 1024L;
                }
            }
            if ((pLocalDirtyFlags & 3L) != 0L) {
                if (isToday3) {
                    pLocalDirtyFlags |= 128L;
                } else {
                    pLocalDirtyFlags |= 64L;
                }
            }
            if ((pLocalDirtyFlags & 3L) != 0L) {
                if (isToday4) {
                    pLocalDirtyFlags |= 32768L;
                } else {
                    pLocalDirtyFlags |= 16384L;
                }
            }
            if ((pLocalDirtyFlags & 3L) != 0L) {
                if (isToday5) {
                    pLocalDirtyFlags |= 512L;
                } else {
                    pLocalDirtyFlags |= 256L;
                }
            }
            if ((pLocalDirtyFlags & 3L) != 0L) {
                if (isToday6) {
                    pLocalDirtyFlags |= 131072L;
                } else {
                    pLocalDirtyFlags |= 65536L;
                }
            }
            if ((pLocalDirtyFlags & 3L) != 0L) {
                if (isToday7) {
                    pLocalDirtyFlags |= 8192L;
                } else {
                    pLocalDirtyFlags |= 4096L;
                }
            }
            if ((pLocalDirtyFlags & 3L) != 0L) {
                if (isHidden) {
                    pLocalDirtyFlags |= 32L;
                } else {
                    pLocalDirtyFlags |= 16L;
                }
            }


            // The day marked today gets the fupsGreen circle and every other day the transparent
            // one, so a section that reports exactly one today shows exactly one green circle.
            // Each colour is resolved through that button's own context.
            if (isToday1) {
                dayButton1QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton1, R.color.fupsGreen);
            } else {
                dayButton1QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton1, R.color.transparent);
            }

            if (isToday2) {
                dayButton2QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton2, R.color.fupsGreen);
            } else {
                dayButton2QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton2, R.color.transparent);
            }

            if (isToday3) {
                dayButton3QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton3, R.color.fupsGreen);
            } else {
                dayButton3QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton3, R.color.transparent);
            }

            if (isToday4) {
                dayButton4QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton4, R.color.fupsGreen);
            } else {
                dayButton4QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton4, R.color.transparent);
            }

            if (isToday5) {
                dayButton5QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton5, R.color.fupsGreen);
            } else {
                dayButton5QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton5, R.color.transparent);
            }

            if (isToday6) {
                dayButton6QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton6, R.color.fupsGreen);
            } else {
                dayButton6QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton6, R.color.transparent);
            }

            if (isToday7) {
                dayButton7QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton7, R.color.fupsGreen);
            } else {
                dayButton7QuarterColor = ViewDataBinding.getColorFromResource(this.dayButton7, R.color.transparent);
            }

            // A hidden section gets page_margin_dp padding on both sides, and a shown or absent
            // one gets one_dp. getDimension returns the value already converted to pixels for the
            // current display.
            if (isHidden) {
                rootMargin = this.mBoundRoot.getResources().getDimension(R.dimen.page_margin_dp);
            } else {
                rootMargin = this.mBoundRoot.getResources().getDimension(R.dimen.one_dp);
            }

            // a missing day number is shown as "0"
            dayButton1TextString = String.valueOf(ViewDataBinding.safeUnbox(dayButton1Number));

            dayButton2TextString = String.valueOf(ViewDataBinding.safeUnbox(dayButton2Number));

            dayButton3TextString = String.valueOf(ViewDataBinding.safeUnbox(dayButton3Number));

            dayButton4TextString = String.valueOf(ViewDataBinding.safeUnbox(dayButton4Number));

            dayButton5TextString = String.valueOf(ViewDataBinding.safeUnbox(dayButton5Number));

            dayButton6TextString = String.valueOf(ViewDataBinding.safeUnbox(dayButton6Number));

            dayButton7TextString = String.valueOf(ViewDataBinding.safeUnbox(dayButton7Number));
        }

        // Values are pushed on every matching pass; this method never compares them with what the
        // views already show.
        if ((pLocalDirtyFlags & 3L) != 0L) {

            // Start and end rather than left and right, so the padding follows the layout
            // direction in right-to-left locales.
            ViewBindingAdapter.setPaddingStart(mBoundRoot, rootMargin);

            ViewBindingAdapter.setPaddingEnd(mBoundRoot, rootMargin);

            //Button 1
            this.dayButton1.setVisibility(dayButton1Visibility);

            // The tag carries the day number, or null, so code that receives only the clicked
            // view, such as the onViewClick callback, can read which day it shows.
            this.dayButton1.setTag(dayButton1Number);

            this.dayButton1.setFillColor(dayButton1bgColor);

            this.dayButton1.setCircleColor(dayButton1QuarterColor);

            // TextViewBindingAdapter.setText skips the write when the button already shows the
            // same text, which avoids a needless relayout.
            TextViewBindingAdapter.setText(dayButton1, dayButton1TextString);

            // Takes a resolved colour int from the section, not a resource id.
            this.dayButton1.setTextColor(dayButton1TextColor);

            //Button 2
            this.dayButton2.setVisibility(dayButton2Visibility);

            // Buttons 2 to 7 repeat the same six writes as button 1 and differ only in the day
            // index behind their values.
            this.dayButton2.setTag(dayButton2Number);

            this.dayButton2.setFillColor(dayButton2bgColor);

            this.dayButton2.setCircleColor(dayButton2QuarterColor);

            TextViewBindingAdapter.setText(dayButton2, dayButton2TextString);

            this.dayButton2.setTextColor(dayButton2TextColor);

            //Button 3
            this.dayButton3.setVisibility(dayButton3Visibility);

            this.dayButton3.setTag(dayButton3Number);

            this.dayButton3.setFillColor(dayButton3bgColor);

            this.dayButton3.setCircleColor(dayButton3QuarterColor);

            TextViewBindingAdapter.setText(dayButton3, dayButton3TextString);

            this.dayButton3.setTextColor(dayButton3TextColor);

            //Button 4.
            this.dayButton4.setVisibility(dayButton4Visibility);

            this.dayButton4.setTag(dayButton4Number);

            this.dayButton4.setFillColor(dayButton4bgColor);

            this.dayButton4.setCircleColor(dayButton4QuarterColor);

            TextViewBindingAdapter.setText(dayButton4, dayButton4TextString);

            this.dayButton4.setTextColor(dayButton4TextColor);

            //Button 5.
            this.dayButton5.setVisibility(dayButton5Visibility);

            this.dayButton5.setTag(dayButton5Number);

            this.dayButton5.setFillColor(dayButton5bgColor);

            this.dayButton5.setCircleColor(dayButton5QuarterColor);

            TextViewBindingAdapter.setText(dayButton5, dayButton5TextString);

            this.dayButton5.setTextColor(dayButton5TextColor);

            //Button 6.
            this.dayButton6.setVisibility(dayButton6Visibility);

            this.dayButton6.setTag(dayButton6Number);

            this.dayButton6.setFillColor(dayButton6bgColor);

            this.dayButton6.setCircleColor(dayButton6QuarterColor);

            TextViewBindingAdapter.setText(dayButton6, dayButton6TextString);

            this.dayButton6.setTextColor(dayButton6TextColor);

            //Button 7
            this.dayButton7.setVisibility(dayButton7Visibility);

            // As with the other buttons, a missing number leaves this tag null rather than 0, even
            // though the text reads "0".
            this.dayButton7.setTag(dayButton7Number);

            this.dayButton7.setFillColor(dayButton7bgColor);

            this.dayButton7.setCircleColor(dayButton7QuarterColor);

            TextViewBindingAdapter.setText(dayButton7, dayButton7TextString);

            this.dayButton7.setTextColor(dayButton7TextColor);
        }

        // Only bit 2 reattaches the listeners, so they are set on the first pass after
        // construction and after each invalidateAll, but not when only the section changes.
        // Because onClick reads the section at tap time, a new section needs no new listeners.
        if ((pLocalDirtyFlags & 2L) != 0L) {
            this.dayButton5.setOnClickListener(this.mCallback5);
            this.dayButton6.setOnClickListener(this.mCallback6);
            this.dayButton3.setOnClickListener(this.mCallback3);
            this.dayButton4.setOnClickListener(this.mCallback4);
            this.dayButton1.setOnClickListener(this.mCallback1);
            this.dayButton2.setOnClickListener(this.mCallback2);
            this.dayButton7.setOnClickListener(this.mCallback7);
        }
    }

    //endregion
}
