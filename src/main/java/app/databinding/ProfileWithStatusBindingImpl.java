/*
 * Binds a profile-with-status section to a row that shows an avatar, a nickname and a status line
 * inside a ConstraintLayout. The section is watched in slot 0, where a whole-object change or
 * field 147 sets a dirty bit. setSection and invalidateAll schedule a rebind. executeBindings
 * snapshots and clears the flags, then reads name, person id, hidden and filled-background state
 * to choose padding and background. The status text is reread on any of the three bits. Root
 * clicks pass through a BindingClickListener to onClick, which forwards the view to the section's
 * click function.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.viewModel.card.chatsettings.ProfileWithStatusSection;

public class ProfileWithStatusBindingImpl extends ProfileWithStatusBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {

        // These two views have ids but no binding expression, so they are mapped at indexes 4 and
        // 5 only to be handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchCardView, 4);
        sViewsWithIds.put(R.id.chatSettingsEditIcon, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    // bit 0: section, bit 1: section field 147, bit 2: full rebind
    private long dirtyFlags = -1;
    public ProfileWithStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of mapped views: the root at index 0, the three bound views at 1 to 3,
        // and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }
    // onClick Binding Implementation
    private final View.OnClickListener clickListener;

    private ProfileWithStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed field slots; the section alone uses slot 0.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[5]
                , (CircleImageView) bindings[1]
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[3]
                , (CardViewWithShadow) bindings[4]
                );
        // views
        this.avatarImage.setTag(null);
        this.nicknameText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // initiate view listener
        clickListener = new BindingClickListener(this, 1);
        // Runs after the click listener exists, because the first executeBindings attaches it to
        // the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 4, dropping any other pending bit. The 0x5 and 0x7 tests in
            // executeBindings still pass, because both include 4.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((ProfileWithStatusSection) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(ProfileWithStatusSection object, int fieldId) {
        // Field 0 means the whole section changed, so every value bound from it is marked.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 147) {
            // Field 147 sets only 0x2, which executeBindings includes solely in the 0x7 tests.
            // Such a change refreshes the status text and leaves name, avatar, padding and colour
            // as they are.
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(ProfileWithStatusSection Section) {
        // Registration precedes the field write, so changes on the new section reach onFieldChange
        // through slot 0.
        updateRegistration(0, Section);
        this.mItem = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Reports the change under id 41, the same id setVariable accepts.
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((ProfileWithStatusSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int viewId, View view) {
        // localize variables for thread safety
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // section
        ProfileWithStatusSection section = mItem;
        // section.getOnViewClick()
        kotlin.jvm.functions.Function1<View, kotlin.Unit> sectionOnViewClick = null;


        // The section was copied into a local above, so the null check and the call see the same
        // object. A null section or a null click function makes the click do nothing.
        sectionJavaLangObjectNull = (section) != (null);
        if (sectionJavaLangObjectNull) {


            sectionOnViewClick = section.getOnViewClick();

            if (sectionOnViewClick != null) {
                sectionOnViewClick.invoke(view);
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field section
        ProfileWithStatusSection section = this.mItem;
        float horizontalPadding = 0;
        int backgroundColor = 0;
        // field section.getName()
        java.lang.String sectionName = null;
        // Each branch below assigns this. It is null whenever bit 0x1 and the full-rebind bit are
        // both clear, and also when the section is null.
        java.lang.Long sectionProfileId;
        java.lang.String sectionStatusText = null;


        if ((dirtyFlags & 0x7L) != 0) {
            // Nonzero for a section change or full rebind; a pass with only the field-147 bit
            // skips these reads.
            long sectionFlags = dirtyFlags & 0x5L;
            if (sectionFlags != 0) {
                boolean sectionPageMargin;
                boolean sectionHighlighted;
                if (section != null) {
                    sectionProfileId = section.getPersonId();
                    sectionPageMargin = section.isHidden();
                    sectionHighlighted = section.isFilledBackground();
                    sectionName = section.getName();
                } else {
                    // With a null section the name stays null, padding falls to one_dp and the
                    // background to colorPrimaryBackground.
                    sectionProfileId = null;
                    sectionPageMargin = false;
                    sectionHighlighted = false;
                }
                if (sectionFlags != 0) {
                    dirtyFlags |= sectionPageMargin ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= sectionHighlighted ? 0x10L : 0x8L;
                }
                // Example: a hidden section gets page_margin_dp on both start and end; a visible
                // one gets one_dp.
                horizontalPadding = ((sectionPageMargin) ? (this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp
                )) : (this.rootLayout.getResources().getDimension(R.dimen.one_dp
                )));
                // A filled background selects transparent, otherwise colorPrimaryBackground.
                backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout
                , sectionHighlighted ? R.color.transparent : R.color.colorPrimaryBackground);
            } else {
                sectionProfileId = null;
            }
            // The status message is read on any of the three bits, including a field-147-only
            // change.
            if (section != null) {
                sectionStatusText = section.getStatusMessage();
            }
        } else {
            sectionProfileId = null;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The same name feeds both the avatar and nicknameText.
            CircleImageViewBindings.setText(this.avatarImage, sectionName);
            CircleImageViewBindings.setPersonImage(this.avatarImage, sectionProfileId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, sectionName);
            this.rootLayout.setBackgroundColor(backgroundColor);
            // Start and end take the same value, so the row's horizontal padding stays symmetric.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, horizontalPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, horizontalPadding);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, sectionStatusText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind. The listener object built in the constructor is
            // reused, so it calls back with source id 1.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }
}
