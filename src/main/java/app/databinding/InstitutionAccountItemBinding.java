/*
 * Binds one institution account row: the item section decides the padding, the background, which
 * of the logo image and name text is shown and whether the number text is shown, and the account
 * response nested in the section supplies the name and the logo URL. executeBindings works from a
 * snapshot of dirtyFlags, where section-derived values need bit 1 or 8 and the response values
 * also refresh on bit 2. The response observer is re-registered on every pass, so it follows
 * whichever response the current section returns. A click on the root is routed through a listener
 * with source id 1 to the handler current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ImageViewBindings;

import app.callback.BindingClickListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.model.dto.iban.InstitutionAccountResponse;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.section.topup.InstitutionAccountsItemSection;

import androidx.databinding.adapters.ViewBindingAdapter;

public class InstitutionAccountItemBinding extends InstitutionAccountsBinding implements BindingClickListener.ClickHandler {

    /**
     * There are no includes, and only slots 4 to 6 are found by resource id. Slots 1 to 3 are the
     * bound image and text views, reached through binding tags, and slot 0 is the root.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sectionInstitutionAccountIcon, 4);
        viewsWithIds.put(R.id.sectionInstitutionAccountLineTop, 5);
        viewsWithIds.put(R.id.sectionInstitutionAccountLine, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with source id 1 and attached to the root only on a full
     * invalidation, so replacing the handler never needs a new listener.
     */
    @NonNull
    private final View.OnClickListener clickListener;
    // bits: 1 section, 2 response, 4 handler, 8 all
    private long dirtyFlags = -1L;

    public InstitutionAccountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private InstitutionAccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable field ids, matching field 0 for the section and
        // field 1 for the response in onFieldChange.
        super(bindingComponent, root, 2
                , (AppCompatImageView) bindings[1]
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[3]
                , (IconButton) bindings[4]
                , (View) bindings[6]
                , (View) bindings[5]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags mapBindings used to find these views.
        rootLayout.setTag(null);
        logoImage.setTag(null);
        nameText.setTag(null);
        numberText.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // invalidate all property
        invalidateAll();
    }

    /**
     * Local field 0 is the section registered in setSection, and field 1 is the response
     * registered during executeBindings. Both react only to property id 0.
     */
    @Override
    protected boolean onFieldChange(int i, Object o, int j) {
        switch (i) {
            case 0:
                return onSectionChanged((InstitutionAccountsItemSection) o, j);
            case 1:
                return onResponseChanged((InstitutionAccountResponse) o, j);
        }
        return false;
    }

    /**
     * Variable id 41 sets the section and 66 sets the handler. Any other id returns false.
     */
    @Override
    public boolean setVariable(int i, @Nullable Object o) {
        boolean variableSet = true;
        if (41 == i) {
            setSection((InstitutionAccountsItemSection) o);
        } else if (66 == i) {
            setHandler((HandlerInterface) o);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 8 sits in every mask that executeBindings tests, so this alone rebinds all views and
     * reattaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * The flags are snapshotted and cleared under the lock, so changes made while binding set
     * fresh bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long previousFlag;
        synchronized (this) {
            previousFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean section_isVertical = false;
        boolean section_hasDescription = false;
        boolean section_isShowLogo = false;
        int rootLayoutBackgroundBackgroundColor = 0;
        String descriptionText = null;
        float sectionDescriptionLinePaddingPadding = 0;
        int logoImageImageVisibility = 0;
        InstitutionAccountsItemSection section = mAccountsItem;
        int nameTextImageVisibility = 0;
        int numberTextVisibility = 0;
        // response
        String responseIconUrl = null;
        String responseName = null;

        // 0b1011 is section, response or all. The inner 0b1001 is section or all, so a
        // response-only change (bit 2) skips the section-derived values and refreshes only the
        // response name and logo.
        if ((0b1011L & previousFlag) != 0) {
            if ((0b1001L & previousFlag) != 0) {
                // With a null section every local keeps its default: false flags, which give
                // one_dp padding, a hidden logo, a visible name, the colorPrimaryBackground color
                // and a visible number text (the description stays null).
                if (section != null) {
                    String section_description = section.getDescription();
                    section_isVertical = section.isVertical();
                    section_isShowLogo = section.isShowLogo();
                    // section_hasDescription actually holds isTransparent(). A true value picks
                    // the transparent background.
                    section_hasDescription = section.isTransparent();

                    descriptionText = section_description;
                }

                if ((0b1001L & previousFlag) != 0) {
                    previousFlag |= (section_isVertical) ? 0b10000000L : 0b1000000L;
                    previousFlag |= (section_isShowLogo) ? 0b10000000100000L : 0b1000000010000L;
                    previousFlag |= (section_hasDescription) ? 0b100000000000L : 0b10000000000L;
                    previousFlag |= (descriptionText != null ? (descriptionText.isEmpty()) : false) ? 0b1000000000L : 0b100000000L;
                }

                // The same value is applied to both start and end padding: the page_margin_dp
                // dimension when the section is vertical, otherwise the one_dp dimension.
                sectionDescriptionLinePaddingPadding = (section_isVertical) ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : rootLayout.getResources().getDimension(R.dimen.one_dp);
                // The logo and the name text are mutually exclusive. isShowLogo true shows the
                // logo and hides the name, and false shows the name and hides the logo.
                nameTextImageVisibility = (section_isShowLogo) ? View.GONE : View.VISIBLE;
                logoImageImageVisibility = (section_isShowLogo) ? View.VISIBLE : View.GONE;
                rootLayoutBackgroundBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, (section_hasDescription) ? R.color.transparent : R.color.colorPrimaryBackground);
                // The number text is hidden only for a non-null empty description. For example, ""
                // gives GONE, while null or "12" gives VISIBLE.
                numberTextVisibility = (descriptionText != null ? (descriptionText.isEmpty()) : false) ? View.GONE : View.VISIBLE;
            }

            // property of response field
            InstitutionAccountResponse response = (section != null) ? section.getResponse() : null;
            // Re-registering on each pass moves the observer to whatever response the section now
            // returns, or drops it when that is null, so onResponseChanged tracks the current
            // response.
            updateRegistration(1, response);

            if (response != null) {
                responseName = response.getAccountName();
                responseIconUrl = response.getInstitutionLogo();
            }
        }
        if ((0b1001L & previousFlag) != 0) {
            this.rootLayout.setBackgroundColor(rootLayoutBackgroundBackgroundColor);
            ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionDescriptionLinePaddingPadding);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionDescriptionLinePaddingPadding);
            this.logoImage.setVisibility(logoImageImageVisibility);
            this.nameText.setVisibility(nameTextImageVisibility);
            this.numberText.setVisibility(numberTextVisibility);

            FupsTextViewBindings.applyTextStyle(this.numberText, descriptionText, 0, 0, 0,
                                                0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
        // Bit 8 is set only by invalidateAll, so the listener is attached on the first pass and
        // after any later full invalidation.
        if ((0b1000L & previousFlag) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((previousFlag & 0b1011L) != 0) {
            // When the section or its response is null, both the URL and the name are null here
            // and are passed on as null.
            ImageViewBindings.setImageUrlOrHide(this.logoImage, responseIconUrl);
            FupsTextViewBindings.applyTextStyle(this.nameText, responseName, 0, 0, 0,
                                                0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
        }
    }
    public void setSection(@Nullable InstitutionAccountsItemSection Section) {
        updateRegistration(0, Section);
        this.mAccountsItem = Section;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * No observer is registered and bit 4 appears in no executeBindings mask. onClick reads
     * mHandler when the click happens, so a new handler takes effect without any view update.
     */
    public void setHandler(@Nullable HandlerInterface Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            dirtyFlags |= 0b100;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        InstitutionAccountsItemSection section = mAccountsItem;
        BaseHandlerInterface handler = mHandler;

        boolean handlerFieldValue = (handler != null);
        if (handlerFieldValue) {

            handler.onItemClick(callbackArg_0, section);
        }
    }

    private boolean onSectionChanged(InstitutionAccountsItemSection section, int variableIndex) {
        switch (variableIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0b1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Sets bit 2 when the response as a whole changes. The next pass then rereads the account name
     * and logo but leaves the section-derived padding, colors and visibility untouched.
     */
    private boolean onResponseChanged(InstitutionAccountResponse response, int variableIndex) {
        switch (variableIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0b10L;
                }
                return true;
        }
        return false;
    }
}
