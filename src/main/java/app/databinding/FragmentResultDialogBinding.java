/*
 * Binds a result dialog layout to a ResultDialogResponse and a ResultController. setResult and
 * setController store their value, mark a bit in mDirtyFlags and request a rebind, while property
 * changes on an observed result reach onFieldChange and mark one bit per property. executeBindings
 * takes and clears the flags, reads the result getters whose masks are dirty, derives
 * visibilities, margins and titles, and writes them to the views. Three small listener classes,
 * created once and reused, forward clicks from the primary, secondary and tertiary buttons to the
 * controller.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsButtonBindings;
import app.adapter.FupsTextViewBindings;
import app.adapter.ImageViewBindings;
import app.adapter.ViewLayoutBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cyvorix.controller.dialog.result.ResultController;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.simple.ResultDialogResponse;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentResultDialogBinding extends ResultDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by resource id and stored at indexes 10–17 of the
     * 18-slot array that mapBindings fills; indexes 0–9 come from binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragmentResultTopEdge, 10);
        sViewsWithIds.put(R.id.fragmentResultBottomEdge, 11);
        sViewsWithIds.put(R.id.fragmentResultHorizontalMiddleEdge, 12);
        sViewsWithIds.put(R.id.fragmentResultVerticalMiddleEdge, 13);
        sViewsWithIds.put(R.id.fragmentResultStartEdge, 14);
        sViewsWithIds.put(R.id.fragmentResultEndEdge, 15);
        sViewsWithIds.put(R.id.fragmentResultImageContainer, 16);
        sViewsWithIds.put(R.id.fragmentResultButtonContainer, 17);
    }
    /**
     * Each listener is created on the first bind with a non-null controller and then kept, so
     * later binds only swap the controller it holds.
     */
    @Nullable
    private ResultButtonClickListener mResultButtonListener;
    @Nullable
    private ResultPrimaryClickListener mResultPrimaryListener;
    @Nullable
    private ResultSecondaryClickListener mResultSecondaryListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll call replaces that with
     * 0x8000. Bit 0x1 marks a new result, 0x2 a new controller, 0x4 to 0x4000 single result
     * properties, and 0x8000 a full rebind; each mask in executeBindings combines property bits
     * with 0x1 and 0x8000.
     */
    private long mDirtyFlags = -1L;

    public FragmentResultDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 18 sizes the bindings array for index 0, the root, through index 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentResultDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 holds the result registered in setResult.
        // Each cast takes the view at the index its tag or id was mapped to, for example the root
        // ConstraintLayout at 0.
        super(bindingComponent, root, 1
                , (LottieAnimationView) bindings[1]
                , (Guideline) bindings[11]
                , (LinearLayout) bindings[17]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[15]
                , (FupsButton) bindings[9]
                , (FupsTextView) bindings[3]
                , (Guideline) bindings[12]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[16]
                , (FupsTextView) bindings[6]
                , (FupsTextView) bindings[4]
                , (FupsButton) bindings[8]
                , (FupsButton) bindings[7]
                , (Guideline) bindings[14]
                , (Guideline) bindings[10]
                , (Guideline) bindings[13]
                , (View) bindings[5]
        );
        // Once mapping is done the binding tags are cleared from the ten tagged views, and
        // setRootTag then attaches this binding to the root.
        this.animationView.setTag(null);
        this.contentLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.messageText.setTag(null);
        this.subtitleText.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to write every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are written from setters and observer callbacks, so reads and writes take the lock
        // on this binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 is part of every mask in executeBindings, so one pass refreshes every
                // view even though 0x1 and 0x2 stay clear.
                mDirtyFlags = 32768;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the observed result, is registered; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeResult((ResultDialogResponse) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a result property id to its own dirty bit and returns true so a rebind follows; id 0
     * means the whole object changed and sets 0x1. For example, id 159 sets 0x8, which only the
     * title mask 0x8009 tests, so just the title text and its visibility are rebound. Unknown ids
     * return false and mark nothing.
     */
    private boolean onChangeResult(ResultDialogResponse result, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 41 and 66 are the same ids the two setters pass to notifyPropertyChanged; any other id
        // leaves state untouched and returns false.
        if (41 == variableId) {
            setResult((ResultDialogResponse) variable);
        }
        else if (66 == variableId) {
            setController((ResultController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResultController controller = mController;
        ResultDialogResponse result = mResult;
        ResultButtonClickListener mResultButtonListener1;
        ResultPrimaryClickListener mResultPrimaryListener1;
        ResultSecondaryClickListener mResultSecondaryListener1;
        // Listeners are rebuilt when the controller bit or the full-rebind bit is set; a null
        // controller yields null listeners, which clears the click handlers in the later 0x8002
        // step.
        if ((dirtyFlags & 0x8002L) != 0 && controller != null) {
            ResultButtonClickListener buttonListener = mResultButtonListener;
            if (buttonListener == null) {
                buttonListener = new ResultButtonClickListener();
                mResultButtonListener = buttonListener;
            }
            mResultButtonListener1 = buttonListener.setValue(controller);
            ResultPrimaryClickListener primaryListener = mResultPrimaryListener;
            if (primaryListener == null) {
                primaryListener = new ResultPrimaryClickListener();
                mResultPrimaryListener = primaryListener;
            }
            mResultPrimaryListener1 = primaryListener.setValue(controller);
            ResultSecondaryClickListener secondaryListener = mResultSecondaryListener;
            if (secondaryListener == null) {
                secondaryListener = new ResultSecondaryClickListener();
                mResultSecondaryListener = secondaryListener;
            }
            mResultSecondaryListener1 = secondaryListener.setValue(controller);
        }
        else {
            mResultSecondaryListener1 = null;
            mResultButtonListener1 = null;
            mResultPrimaryListener1 = null;
        }
        // 8 and 0 are View.GONE and View.VISIBLE; every visibility below uses one of these two
        // values.
        int hiddenVisibility = 8;
        // The default true keeps the primary button hidden when the extra button action is
        // missing, because the step that could clear it runs only when that action is present.
        boolean primaryHidden = true;
        String content;
        boolean secondaryHidden;
        int primaryActionMissing;
        int extraActionMissing;
        boolean primaryTitleEmpty;
        float secondaryButtonMargin;
        int animationVisibility;
        boolean startTimer;
        String title;
        String detail;
        float detailTextSize;
        int secondaryActionMissing;
        int durationSecond;
        int titleVisibility;
        float extraButtonMargin;
        Integer image;
        int contentVisibility;
        int imageVisibility;
        String secondaryTitle;
        String extraTitle;
        String primaryTitle;
        int detailVisibility;
        // 0xfffd is every bit up to 0x8000 except 0x2, so a controller-only change skips all reads
        // from the result and leaves these values at their defaults; the views tied to them are
        // not written because their masks are clear.
        if ((dirtyFlags & 0xfffdL) != 0) {
            durationSecond = (dirtyFlags & 0x8401L) != 0 && result != null ? result.getPositiveButtonDurationSecond() : 0;
            // A null message counts as not empty, so the subtitle stays visible; only an empty
            // message hides it, giving contentVisibility 8.
            long contentFlags = dirtyFlags & 0x8011L;
            if (contentFlags != 0) {
                if (result != null) {
                    content = result.getMessage();
                }
                else {
                    content = null;
                }
                boolean contentEmpty;
                if (content != null) {
                    contentEmpty = content.isEmpty();
                }
                else {
                    contentEmpty = false;
                }
                if (contentFlags != 0) {
                    // Branch bits like this one extend the local flag copy; of them, later steps
                    // test only 0x100000, 0x100000000 and 0x4000000000, the action-present bits.
                    dirtyFlags |= contentEmpty ? 8388608L : 4194304L;
                }
                contentVisibility = contentEmpty ? 8 : 0;
            }
            else {
                contentVisibility = 0;
                content = null;
            }
            detailTextSize = (dirtyFlags & 0x8041L) != 0 && result != null ? result.getExtraMessageTextSize() : 0.0F;
            // 0x9801 joins the negative title bit 0x800 with the negative action bit 0x1000, since
            // either can change the secondary button's visibility.
            long secondaryActionFlags = dirtyFlags & 0x9801L;
            if (secondaryActionFlags != 0) {
                if ((result != null ? result.getNegativeButtonAction() : null) == null) {
                    secondaryActionMissing = 1;
                }
                else {
                    secondaryActionMissing = 0;
                }
                if (secondaryActionFlags != 0) {
                    if (secondaryActionMissing != 0) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        // 0x100000000 means the negative action is present, which makes the step
                        // after this block read the negative title again.
                        dirtyFlags |= 0x100000000L;
                    }
                }
            }
            else {
                secondaryActionMissing = 0;
            }
            long secondaryTitleFlags = dirtyFlags & 0x8801L;
            if (secondaryTitleFlags != 0) {
                if (result != null) {
                    secondaryTitle = result.getNegativeButton();
                }
                else {
                    secondaryTitle = null;
                }
                if (secondaryTitle != null) {
                    secondaryHidden = secondaryTitle.isEmpty();
                }
                else {
                    secondaryHidden = false;
                }
                if (secondaryTitleFlags != 0) {
                    if (secondaryHidden) {
                        dirtyFlags |= 0x2000000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // The tertiary button's bottom margin drops to zero when the negative title is
                // empty, the same case that hides the secondary button.
                extraButtonMargin = secondaryHidden ? this.tertiaryButton.getResources().getDimension(R.dimen.zero_dp)
                        : this.tertiaryButton.getResources().getDimension(R.dimen.normal_margin_12dp);
            }
            else {
                extraButtonMargin = 0.0F;
                secondaryTitle = null;
                secondaryHidden = false;
            }
            // The extra message key drives both the message text and the divider: an empty key
            // hides both, while a null key leaves them visible.
            long detailFlags = dirtyFlags & 0x8021L;
            if (detailFlags != 0) {
                if (result != null) {
                    detail = result.getExtraMessageKey();
                }
                else {
                    detail = null;
                }
                boolean detailEmpty;
                if (detail != null) {
                    detailEmpty = detail.isEmpty();
                }
                else {
                    detailEmpty = false;
                }
                if (detailFlags != 0) {
                    dirtyFlags |= detailEmpty ? 2147483648L : 1073741824L;
                }
                if (detailEmpty) {
                    detailVisibility = 8;
                }
                else {
                    detailVisibility = 0;
                }
            }
            else {
                detailVisibility = 0;
                detail = null;
            }
            // A non-null image source shows the icon and hides the animation, and a null source
            // does the reverse, so after this mask is bound one of the two is visible.
            long imageFlags = dirtyFlags & 0x8005L;
            if (imageFlags != 0) {
                if (result != null) {
                    image = result.getImageSource();
                }
                else {
                    image = null;
                }
                int hasImage;
                if (image != null) {
                    hasImage = 1;
                }
                else {
                    hasImage = 0;
                }
                int noImage;
                if (image == null) {
                    noImage = 1;
                }
                else {
                    noImage = 0;
                }
                if (imageFlags != 0) {
                    dirtyFlags |= hasImage != 0 ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0x8005L) != 0) {
                    dirtyFlags |= noImage != 0 ? 536870912L : 268435456L;
                }
                imageVisibility = hasImage != 0 ? 0 : 8;
                if (noImage == 0) {
                    animationVisibility = 8;
                }
                else {
                    animationVisibility = 0;
                }
            }
            else {
                image = null;
                imageVisibility = 0;
                animationVisibility = 0;
            }
            // The positive button title is read here for the tertiary button text; its emptiness
            // is tested later, and only when the positive action exists.
            if ((dirtyFlags & 0x8101L) != 0 && result != null) {
                extraTitle = result.getPositiveButton();
            }
            else {
                extraTitle = null;
            }
            // 0xe001 joins the extra button title bit 0x2000 and action bit 0x4000 with 0x1 and
            // 0x8000; both feed the primary button's visibility.
            long primaryActionFlags = dirtyFlags & 0xe001L;
            if (primaryActionFlags != 0) {
                if ((result != null ? result.getExtraButtonAction() : null) == null) {
                    primaryActionMissing = 1;
                }
                else {
                    primaryActionMissing = 0;
                }
                if (primaryActionFlags != 0) {
                    if (primaryActionMissing != 0) {
                        dirtyFlags |= 0x8000000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
            }
            else {
                primaryActionMissing = 0;
            }
            if ((dirtyFlags & 0x8201L) != 0 && result != null) {
                startTimer = result.isPositiveButtonStartTimer();
            }
            else {
                startTimer = false;
            }
            long titleFlags = dirtyFlags & 0x8009L;
            if (titleFlags != 0) {
                if (result != null) {
                    title = result.getTitle();
                }
                else {
                    title = null;
                }
                boolean titleEmpty;
                if (title != null) {
                    titleEmpty = title.isEmpty();
                }
                else {
                    titleEmpty = false;
                }
                if (titleFlags != 0) {
                    dirtyFlags |= titleEmpty ? 134217728L : 67108864L;
                }
                if (titleEmpty) {
                    titleVisibility = 8;
                }
                else {
                    titleVisibility = 0;
                }
            }
            else {
                title = null;
                titleVisibility = 0;
            }
            // 0x8181 covers the positive action bit 0x80 and the positive title bit 0x100, the two
            // inputs to the tertiary button's visibility.
            long extraActionFlags = dirtyFlags & 0x8181L;
            if (extraActionFlags != 0) {
                if ((result != null ? result.getPositiveButtonAction() : null) == null) {
                    extraActionMissing = 1;
                }
                else {
                    extraActionMissing = 0;
                }
                if (extraActionFlags != 0) {
                    if (extraActionMissing != 0) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            else {
                extraActionMissing = 0;
            }
            long primaryTitleFlags = dirtyFlags & 0xa001L;
            if (primaryTitleFlags != 0) {
                if (result != null) {
                    primaryTitle = result.getExtraButton();
                }
                else {
                    primaryTitle = null;
                }
                if (primaryTitle != null) {
                    primaryTitleEmpty = primaryTitle.isEmpty();
                }
                else {
                    primaryTitleEmpty = false;
                }
                if (primaryTitleFlags != 0) {
                    dirtyFlags |= primaryTitleEmpty ? 131072L : 65536L;
                }
                // The secondary button's bottom margin is zero when the extra button title is
                // empty and the normal_margin_12dp dimension otherwise; a null title counts as not
                // empty.
                secondaryButtonMargin = this.secondaryButton.getResources().getDimension(primaryTitleEmpty ? R.dimen.zero_dp : R.dimen.normal_margin_12dp);
            }
            else {
                secondaryButtonMargin = 0.0F;
                primaryTitleEmpty = false;
                primaryTitle = null;
            }
        }
        else {
            image = null;
            detailVisibility = 0;
            detailTextSize = 0.0F;
            titleVisibility = 0;
            imageVisibility = 0;
            animationVisibility = 0;
            secondaryButtonMargin = 0.0F;
            primaryTitleEmpty = false;
            content = null;
            secondaryTitle = null;
            durationSecond = 0;
            secondaryActionMissing = 0;
            secondaryHidden = false;
            primaryTitle = null;
            extraButtonMargin = 0.0F;
            contentVisibility = 0;
            detail = null;
            extraTitle = null;
            primaryActionMissing = 0;
            extraActionMissing = 0;
            title = null;
            startTimer = false;
        }
        // When only the negative action bit changed, the title block above was skipped; this reads
        // the negative title again so the visibility step below sees its current emptiness.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (result != null) {
                secondaryTitle = result.getNegativeButton();
            }
            if (secondaryTitle != null) {
                secondaryHidden = secondaryTitle.isEmpty();
            }
            if ((dirtyFlags & 0x8801L) != 0) {
                if (secondaryHidden) {
                    dirtyFlags |= 0x2000000000L;
                }
                else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        }
        boolean extraHidden;
        // Runs only when the positive action exists; the tertiary button is then hidden for an
        // empty positive title and shown for a null or non-empty one.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (result != null) {
                extraTitle = result.getPositiveButton();
            }
            if (extraTitle != null) {
                extraHidden = extraTitle.isEmpty();
            }
            else {
                extraHidden = false;
            }
        }
        else {
            extraHidden = false;
        }
        // Same refresh for the primary button: with the extra action present, the extra title is
        // read again so primaryTitleEmpty is current even when only the action bit changed.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (result != null) {
                primaryTitle = result.getExtraButton();
            }
            if (primaryTitle != null) {
                primaryTitleEmpty = primaryTitle.isEmpty();
            }
            if ((dirtyFlags & 0xa001L) != 0) {
                dirtyFlags |= primaryTitleEmpty ? 131072L : 65536L;
            }
        }
        long extraVisibilityFlags = dirtyFlags & 0x8181L;
        int extraButtonVisibility;
        // A missing positive action hides the tertiary button whatever its title, so a null action
        // with a set title still gives visibility 8.
        if (extraVisibilityFlags != 0) {
            if (extraActionMissing != 0) {
                extraHidden = true;
            }
            if (extraVisibilityFlags != 0) {
                dirtyFlags |= extraHidden ? 524288L : 262144L;
            }
            extraButtonVisibility = extraHidden ? 8 : 0;
        }
        else {
            extraButtonVisibility = 0;
        }
        long secondaryVisibilityFlags = dirtyFlags & 0x9801L;
        int secondaryButtonVisibility;
        // The secondary button is hidden when the negative action is null or the negative title is
        // empty; with an action and a null title it stays visible.
        if (secondaryVisibilityFlags != 0) {
            if (secondaryActionMissing != 0) {
                secondaryHidden = true;
            }
            if (secondaryVisibilityFlags != 0) {
                dirtyFlags |= secondaryHidden ? 33554432L : 16777216L;
            }
            secondaryButtonVisibility = secondaryHidden ? 8 : 0;
        }
        else {
            secondaryButtonVisibility = 0;
        }
        long primaryVisibilityFlags = dirtyFlags & 0xe001L;
        int primaryButtonVisibility;
        // With the extra action present the primary button's visibility follows its title
        // emptiness; with it missing, primaryHidden keeps its default true and the button gets 8.
        if (primaryVisibilityFlags != 0) {
            if (primaryActionMissing == 0) {
                primaryHidden = primaryTitleEmpty;
            }
            if (primaryVisibilityFlags != 0) {
                dirtyFlags |= primaryHidden ? 2199023255552L : 1099511627776L;
            }
            primaryButtonVisibility = !primaryHidden ? 0 : hiddenVisibility;
        }
        else {
            primaryButtonVisibility = 0;
        }
        // Each view write below is guarded by the mask used to compute its value, so a pass
        // touches only views whose inputs changed.
        if ((dirtyFlags & 0x8005L) != 0) {
            this.animationView.setVisibility(animationVisibility);
            ImageViewBindings.setImageResource(this.iconImage, image);
            this.iconImage.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0xe001L) != 0) {
            this.primaryButton.setVisibility(primaryButtonVisibility);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            // The primary button's title comes from the extra button getter, and the same title's
            // emptiness sets the secondary button's margin.
            this.primaryButton.setTitleKey(primaryTitle);
            ViewLayoutBindings.setBottomMargin(this.secondaryButton, secondaryButtonMargin);
        }
        // primaryButton forwards to onPrimaryButtonClick, secondaryButton to
        // onSecondaryButtonClick and tertiaryButton to onExtraButtonClick, through the listener
        // classes below.
        if ((dirtyFlags & 0x8002L) != 0) {
            this.primaryButton.setOnClickListener(mResultButtonListener1);
            this.secondaryButton.setOnClickListener(mResultSecondaryListener1);
            this.tertiaryButton.setOnClickListener(mResultPrimaryListener1);
        }
        if ((dirtyFlags & 0x8009L) != 0) {
            this.titleText.setVisibility(titleVisibility);
            FupsTextViewBindings.applyTextStyle(this.titleText, title, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            // With a null result the size written here is the 0 default.
            TextViewBindingAdapter.setTextSize(this.messageText, detailTextSize);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
            this.messageText.setVisibility(detailVisibility);
            FupsTextViewBindings.applyTextStyle(this.messageText, detail, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            // The divider shares the message text's visibility, so both hide for an empty extra
            // message key.
            this.divider.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            this.subtitleText.setVisibility(contentVisibility);
            FupsTextViewBindings.applyTextStyle(this.subtitleText, content, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        if ((dirtyFlags & 0x9801L) != 0) {
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            this.secondaryButton.setTitleKey(secondaryTitle);
            ViewLayoutBindings.setBottomMargin(this.tertiaryButton, extraButtonMargin);
        }
        if ((dirtyFlags & 0x8181L) != 0) {
            this.tertiaryButton.setVisibility(extraButtonVisibility);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            // The tertiary button receives the whole result on a new result or a full rebind;
            // single property changes do not reach this call.
            FupsButtonBindings.setOnCompleteListener(this.tertiaryButton, result);
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            this.tertiaryButton.setTitleKey(extraTitle);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            // Timer start and duration come from the positive button getters and are rebound on
            // their own property bits, 0x200 and 0x400.
            this.tertiaryButton.setStartTimer(startTimer);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            this.tertiaryButton.setDurationSecond(durationSecond);
        }
    }

    @Override
    public void setResult(@Nullable ResultDialogResponse result) {
        // Moves the observer in slot 0 to the new result so its property changes reach
        // onFieldChange; the value is then stored, bit 0x1 set, the change announced, and
        // requestRebind schedules executeBindings.
        updateRegistration(0, result);
        this.mResult = result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable ResultController controller) {
        // The controller is not observed, so only replacing it through this setter marks bit 0x2
        // and rebuilds the listeners.
        this.mController = controller;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    /**
     * Holds the current controller so one instance can be reused across binds; setValue returns
     * null for a null controller, letting the caller assign its result straight to a button's
     * click listener.
     */
    public static class ResultSecondaryClickListener implements android.view.View.OnClickListener{
        private ResultController value;
        public ResultSecondaryClickListener setValue(ResultController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onSecondaryButtonClick(arg0);
        }
    }
    /**
     * Attached to the tertiary button; forwards each click, with the clicked view, to
     * onExtraButtonClick.
     */
    public static class ResultPrimaryClickListener implements android.view.View.OnClickListener{
        private ResultController value;
        public ResultPrimaryClickListener setValue(ResultController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onExtraButtonClick(arg0);
        }
    }
    /**
     * Attached to the primary button; forwards each click, with the clicked view, to
     * onPrimaryButtonClick.
     */
    public static class ResultButtonClickListener implements android.view.View.OnClickListener{
        private ResultController value;
        public ResultButtonClickListener setValue(ResultController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onPrimaryButtonClick(arg0);
        }
    }
}
