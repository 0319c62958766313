/*
 * Binds a BannerItemSection and the BannerItemResponse it holds to a card that shows a body text,
 * a large image, a title and three placeholder views, and sends card taps to the section's
 * didSelect. Two observable slots are used: slot 0 for the section and slot 1 for its response.
 * The response is re-registered on each pass so changes in the current response also trigger
 * rebinds. A section change sets bit 0x1, a response change 0x2 and invalidateAll 0x4;
 * executeBindings reads and clears these bits to decide which views to touch.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ImageViewBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse;
import com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection;

public class BannerStandardItemBinding extends BannerCardBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by ID; all eight slots come from binding tags.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final View.OnClickListener mCallback6;

    /**
     * Bits: 0x1 section, 0x2 response, 0x4 full rebind. The constructor replaces the initial value
     * with 0x4.
     */
    private long mDirtyFlags = -1L;
    public BannerStandardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BannerStandardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the section and 1 is its response.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        // The base class has no field for the root container, so this class keeps it.
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.cardView.setTag(null);
        this.textView.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        this.spacerTop.setTag(null);
        this.spacerBottom.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // There is only one click source, id 1, so onClick does not switch on it.
        mCallback6 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int valType) {
        // These ids match the slots registered in setSection (0) and executeBindings (1).
        switch (localFieldId) {
            case 0 :
                return onChangeSection((BannerItemSection) object, valType);
            case 1 :
                return onChangeSectionResponse((BannerItemResponse) object, valType);
        }
        return false;
    }
    private boolean onChangeSection(BannerItemSection SectionObj, int fieldId) {
        // Only whole-object notifications are handled; a change to one named property returns
        // false and does not rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionResponse(BannerItemResponse SectionResponseObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks 0x5 and 0x7, so a full rebind refreshes every view and
                // also attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean _flag = false;
        if (BR.section == variableId) {
                setSection((BannerItemSection) variable);
            _flag = true;
        }
        return _flag;
    }

    public void setSection(BannerItemSection Section) {
        // Stops observing the previous section and observes the new one in slot 0.
        updateRegistration(0, Section);
        this.item = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock so changes made during the pass
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pojoPojoSectionTextColor = 0;
        java.lang.String pojoPojoGetResponsePojoBannerLargeImageUrl = null;
        boolean boolValIsLoadingGet = false;
        com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection pojoPojoSection = this.item;
        boolean pojoPojoSectionIsLoading = false;
        java.lang.String pojoPojoGetResponsePojoBannerTitle = null;
        com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse pojoPojoGetResponse = null;
        int boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int pojoPojoSectionBackgroundColor = 0;
        java.lang.String pojoPojoGetResponsePojoBannerBody = null;
        int boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE1 = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // Colours and loading state come only from the section, so a change to the
                // response alone (0x2) skips this block.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (pojoPojoSection != null) {
                        pojoPojoSectionTextColor = pojoPojoSection.getTextColor();
                        pojoPojoSectionIsLoading = pojoPojoSection.isLoading();
                        pojoPojoSectionBackgroundColor = pojoPojoSection.getBackgroundColor();
                    }
                    if (pojoPojoSectionIsLoading) {
                            dirtyFlags |= 0x10L | 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L | 0x20L;
                    }
                    // Example: isLoading true gives GONE for the body, image and title, and
                    // VISIBLE for the spacers and badge; false gives the reverse. With a null
                    // section isLoading stays false, so the content shows and both colours are 0.
                    boolValIsLoadingGet = !(pojoPojoSectionIsLoading);

                    // the banner content is hidden while loading, the placeholders are shown only then
                    boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE = (pojoPojoSectionIsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE1 = (boolValIsLoadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                }

                // The response is re-read on any dirty bit because it may be a different object
                // after a section change.
                if (pojoPojoSection != null) {
                    pojoPojoGetResponse = pojoPojoSection.getResponse();
                }
            // Re-registering on every pass moves the listener to the current response, or clears
            // it when the response or section is null.
            updateRegistration(1, pojoPojoGetResponse);

                // A null response leaves all three strings null, so the texts are cleared and
                // setImageUrl receives null.
                if (pojoPojoGetResponse != null) {
                    pojoPojoGetResponsePojoBannerLargeImageUrl = pojoPojoGetResponse.getBannerLargeImageUrl();
                    pojoPojoGetResponsePojoBannerTitle = pojoPojoGetResponse.getBannerTitle();
                    pojoPojoGetResponsePojoBannerBody = pojoPojoGetResponse.getBannerBody();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; onClick reads the section at tap time.
            this.cardView.setOnClickListener(this.mCallback6);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.cardView.setCardBackgroundColor(pojoPojoSectionBackgroundColor);
            this.textView.setVisibility(boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE);
            this.textView.setTextColor(pojoPojoSectionTextColor);
            this.imageView.setVisibility(boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE);
            this.subtitleView.setVisibility(boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE);
            this.subtitleView.setTextColor(pojoPojoSectionTextColor);
            this.spacerTop.setVisibility(boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE1);
            this.spacerBottom.setVisibility(boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE1);
            this.badgeView.setVisibility(boolValIsLoadingJavaLangObjectNullViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, pojoPojoGetResponsePojoBannerBody);
            ImageViewBindings.setImageUrl(this.imageView, pojoPojoGetResponsePojoBannerLargeImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, pojoPojoGetResponsePojoBannerTitle);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // section
        com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection pojoPojoSection = this.item;
        // section != null
        boolean pojoPojoJavaLangObjectNull = false;
        // section.didSelect
        kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> pojoPojoSectionDidSelect = null;
        pojoPojoJavaLangObjectNull = (pojoPojoSection) != (null);

        // The section is passed as the selected object along with the tapped view; a null section
        // or didSelect makes the tap do nothing.
        if (pojoPojoJavaLangObjectNull) {
            pojoPojoSectionDidSelect = pojoPojoSection.getDidSelect();

            boolean pojoPojoSectionDidSelectJavaLangObjectNull = false;
            pojoPojoSectionDidSelectJavaLangObjectNull = (pojoPojoSectionDidSelect) != (null);
            if (pojoPojoSectionDidSelectJavaLangObjectNull) {
                pojoPojoSectionDidSelect.invoke(callbackArg_0, pojoPojoSection);
            }
        }
    }
}
