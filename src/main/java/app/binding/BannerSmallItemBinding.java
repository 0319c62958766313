/*
 * Binds a BannerItemSection and the BannerItemResponse it holds to a small banner card made of a
 * title, an image and two spacer views. Setters and observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those bits, clears
 * them and pushes colors, visibility, the title and the image URL to the views. Clicks on the card
 * are handed to onClick, which calls the section's click action. The constructor ends with
 * invalidateAll, so the first pass applies everything and attaches the click listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function2;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse;
import com.cyvorix.fups.core.viewmodel.cardview.BannerItemSection;
import app.adapter.ImageViewBindings;
import app.callback.BindingClickListener;
import kotlin.Unit;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BannerSmallItemBinding extends BannerCardBinding implements BindingClickListener.ClickHandler {
    private final android.view.View.OnClickListener clickListener;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    // Dirty bits: 1 = section, 2 = banner response, 4 = full rebind
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
        sIncludes = null;
    }
    public BannerSmallItemBinding (final DataBindingComponent bindingComponent, final View view) {
        // The count 6 covers the root at index 0 and five child views at indices 1 to 5, in the
        // order the private constructor casts them. The null include and id tables mean views are
        // matched only through their layout tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,
                BannerSmallItemBinding.sIncludes, BannerSmallItemBinding.sViewsWithIds));
    }

    /**
     * Only a BR._all notification marks the section dirty; a change reported for a single property
     * returns false and the views stay as they are.
     */
    private boolean onSectionChanged(BannerItemSection value, int field) {
        boolean result = false;
        if (field == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                result = true;
            }
        }
        return result;
    }

    /**
     * Bit 2 only makes the title and image block run, so a changed response never re-applies the
     * colors or the visibility.
     */
    private boolean onResponseChanged(BannerItemResponse value, int field) {
        boolean update = false;
        if (field == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                update = true;
            }
        }
        return update;
    }

    public void setSection(BannerItemSection value) {
        // Slot 0 matches case 0 in onFieldChange, so later notifications from this section come
        // back through onSectionChanged.
        this.updateRegistration(0, value);
        this.item = value;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object rootView, int localId) {
        // Returning true tells ViewDataBinding that a rebind is needed; ids other than 0 and 1
        // report no change.
        switch(localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onResponseChanged((BannerItemResponse)rootView, localId);
            }
            case 0: {
                return this.onSectionChanged((BannerItemSection)rootView, localId);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Any variable id other than BR.section returns false so the caller knows this binding
        // does not take that variable.
        if (BR.section == variableId) {
            this.setSection((BannerItemSection)variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any setter or callback sets a bit until executeBindings
            // clears the flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void onClick(final int v, final View view) {
        // The section is read once into a local; nothing happens if it or its click action is
        // null. The int argument is not used.
        final BannerItemSection section = this.item;
        if (section != null) {
            final boolean notNull = true;
            boolean proceed;
            if (section != null) {
                proceed = notNull;
            } else {
                proceed = false;
            }
            if (proceed) {
                final Function2<android.view.View, DataTransferObject, Unit> clickAction = section.getClickAction();
                proceed = notNull;
                if (clickAction == null) {
                    proceed = false;
                }
                if (proceed) {
                    final Unit invoke = clickAction.invoke(view, (DataTransferObject)section);
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the same lock the setters use, so a change
            // made while the views are updated sets fresh bits and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BannerItemSection item = this.item;
        String primaryTitle = null;
        int backgroundColor = 0;
        String smallImageUrl;
        int textColor;
        int contentVisibility;
        int placeholderVisibility;
        // 0x7 means section, response or full rebind. For example, flags of 2 skip the color
        // branch but still read the title and image URL.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // 0x5 means the section changed or a full rebind is due; only then are the color and
            // loading values read from the item.
            final long sectionDirty = dirtyFlags & 0x5L;
            if (sectionDirty != 0x0L) {
                boolean loading;
                if (item != null) {
                    textColor = item.getTextColor();
                    loading = item.isLoading();
                    backgroundColor = item.getBackgroundColor();
                }
                else {
                    textColor = 0;
                    loading = false;
                    backgroundColor = 0;
                }
                if (sectionDirty != 0x0L) {
                    if (loading) {
                        dirtyFlags |= 0x10L | 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x8L | 0x20L;
                    }
                }
                // Loading shows the placeholders and hides title and image
                contentVisibility = loading ? 8 : 0;
                placeholderVisibility = loading ? 0 : 8;
            }
            else {
                // These zero values are never applied, because the block that sets colors and
                // visibility is gated by the same 0x5 mask.
                textColor = 0;
                contentVisibility = 0;
                placeholderVisibility = 0;
            }
            BannerItemResponse persistedData = null;
            if (item != null) {
                persistedData = item.getResponse();
            }
            // The response is registered again on every pass, so a new response object takes over
            // slot 1. Passing null when there is no item or response drops the old registration.
            updateRegistration(1, persistedData);
            if (persistedData != null) {
                primaryTitle = persistedData.getTitle();
                smallImageUrl = persistedData.getImageUrl();
            }
            else {
                smallImageUrl = null;
            }
        }
        else {
            smallImageUrl = null;
            textColor = 0;
            contentVisibility = 0;
            placeholderVisibility = 0;
        }
        // Only bit 4 attaches the listener, so it is set once after construction or after
        // invalidateAll, not on every section change.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            cardView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            cardView.setCardBackgroundColor(backgroundColor);
            textView.setVisibility(contentVisibility);
            textView.setTextColor(textColor);
            imageView.setVisibility(contentVisibility);
            spacerTop.setVisibility(placeholderVisibility);
            spacerBottom.setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // A null title or URL is passed on as is when the item or its response is missing;
            // ImageViewBindings decides how the image handles that.
            TextViewBindingAdapter.setText(textView, primaryTitle);
            ImageViewBindings.setImageUrlOrHide(imageView, smallImageUrl);
        }
    }

    private BannerSmallItemBinding (final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // A local field count of 2 gives slot 0 to the section and slot 1 to the response. The
        // child views are passed to the base class as card, text, image and the two spacers.
        super(bindingComponent, view, 2, (CardView) bindings[1], (TextView) bindings[5],
                (AppCompatImageView) bindings[4], (View) bindings[3], (View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find each view keeps these views from being
        // matched a second time.
        this.rootLayout.setTag(null);
        cardView.setTag(null);
        textView.setTag(null);
        imageView.setTag(null);
        spacerTop.setTag(null);
        spacerBottom.setTag(null);
        setRootTag(view);
        // This binding is passed as the handler whose onClick(int, View) receives the card's
        // clicks.
        this.clickListener = new BindingClickListener(this, 1);
        // This replaces the initial -1 with the single full-rebind bit.
        invalidateAll();
    }
}
