/*
 * Binds a TitleAndIconSection to a title text view and a circle icon inside a ConstraintLayout.
 * The title, icon text and icon URL go to the views, and the highlighted flag picks the root's
 * background colour. There is no click handling. setSection and whole-object change notifications
 * set bit 0x1 of dirtyFlags, and invalidateAll sets 0x2. executeBindings takes and clears the bits
 * under the lock, then writes every view whenever either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.viewModel.text.TitleAndIconSection;

public class TitleAndIconBindingImpl extends TitleAndIconBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;

    // bit 0: section, bit 1: full rebind
    private long dirtyFlags = -1;
    public TitleAndIconBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: the root at 0, the circle icon at 1 and the title text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private TitleAndIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FupsTextView) bindings[2]
                , (CircleImageView) bindings[1]
                );
        // views
        this.titleTextView.setTag(null);
        this.iconImageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Replaces the -1 start value with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment, since in a full rebind the section bit adds nothing.
            dirtyFlags = 2;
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
                return onSectionChanged((TitleAndIconSection) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(TitleAndIconSection object, int fieldId) {
        // Only a whole-object notification, with fieldId 0, marks the section dirty and returns
        // true to request a rebind. Single-property notifications are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setSection(TitleAndIconSection Section) {
        // Section becomes observable slot 0, the only slot the constructor's count of 1 provides.
        // A null section unregisters the previous one.
        updateRegistration(0, Section);
        this.mItem = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A wrong type for id 41 fails the cast.
        if (41 == variableId) {
            setSection((TitleAndIconSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change that arrives during this pass for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field section
        TitleAndIconSection section = this.mItem;
        int backgroundColor = 0;
        boolean sectionHighlighted = false;
        java.lang.String sectionIconText = null;
        // Left unassigned here. Java's definite-assignment rule is why both the null branch and
        // the outer else give it and sectionTitle a value before the view calls read them.
        java.lang.String sectionIconUrl;
        // field section.getTitle()
        java.lang.String sectionTitle;


        long sectionFlags = dirtyFlags & 0x3L;
        if (sectionFlags != 0) {
            if (section != null) {
                sectionIconText = section.getIconText();
                // read section.getTitle()
                sectionTitle = section.getTitle();
                sectionIconUrl = section.getIconUrl();
                sectionHighlighted = section.isHighlighted();
            } else {
                sectionTitle = null;
                sectionIconUrl = null;
            }
            if (sectionFlags != 0) {
                dirtyFlags |= sectionHighlighted ? 0x8L : 0x4L;
            }
            // Example: a highlighted section gives transparent. A section that is not highlighted,
            // or a null section, gives colorPrimaryBackground.
            backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout
            , sectionHighlighted ? R.color.transparent : R.color.colorPrimaryBackground);
        } else {
            // Reached only when neither bit is set, and then the view writes below are skipped as
            // well.
            sectionIconText = null;
            sectionIconUrl = null;
            sectionTitle = null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All four writes run together on every pass. A null section passes a null title, icon
            // text and URL.
            FupsTextViewBindings.applyTextStyle(this.titleTextView, sectionTitle, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
            CircleImageViewBindings.setText(this.iconImageView, sectionIconText);
            CircleImageViewBindings.setImageUrl(this.iconImageView, sectionIconUrl);
            this.rootLayout.setBackgroundColor(backgroundColor);
        }
    }
}
