/*
 * Binds a QRCodeSection to a QR code card made of a title, full name, caption, circular avatar and
 * QR bitmap, plus padding, background and page margins on the root. Each observable property of
 * the section has its own dirty bit from 2 to 256; bit 1 marks a new section object and bit 512 a
 * full invalidation. onChangeSection sets a property's bit, setSection sets bit 1, and
 * executeBindings tests each group of views with a mask that joins that property's bit with 1 and
 * 512. Only the views whose bits are set are touched, so a title change updates just the title
 * text and its visibility.
 */
package app.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.ImageViewBindings;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.image.QRCodeSection;

public class QRCodeSectionBinding extends QRCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives three layout ids slots 6, 7 and 8 in the nine-slot array from mapBindings; the
     * constructor reads all nine slots by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sectionQRCodeForeground, 6);
        sViewsWithIds.put(R.id.titleAndImageLayout, 7);
        sViewsWithIds.put(R.id.sectionQRCodePersonFullNameLinLay, 8);
    }
    // views
    private final ConstraintLayout rootLayout2;
    /**
     * The title (slot 3) and full name (slot 5) views, like rootLayout2 (slot 0), are fields of
     * this class rather than of the base class.
     */
    private final TextView titleTextView;
    private final TextView fullNameTextView;
    /**
     * Holds pending-change bits, always read and written under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public QRCodeSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private QRCodeSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 4, 6, 7 and 8 go to the base class in its parameter order; slots 0, 3 and 5
        // are kept below.
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[1]
                , (ConstraintLayout) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[8]
                , (ConstraintLayout) bindings[7]
        );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleTextView = (TextView) bindings[3];
        this.titleTextView.setTag(null);
        this.fullNameTextView = (TextView) bindings[5];
        this.fullNameTextView.setTag(null);
        this.avatarImage.setTag(null);
        this.qrImage.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 512, which every mask in executeBindings contains, so the first
        // pass binds every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the section registered in setSection; other slots return false.
                return onChangeSection((QRCodeSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(QRCodeSection Section, int fieldId) {
        // Each known property id maps to one bit. Example: a caption change ORs in 32, and
        // executeBindings then only acts on masks containing 32, namely 545 (512 + 32 + 1), so
        // only the caption text is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == BR.pageMargin) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == BR.avatarText) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        else if (fieldId == BR.avatarUrl) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        else if (fieldId == BR.avatarState) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        else if (fieldId == BR.caption) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        else if (fieldId == BR.qrCodeBitmap) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        else if (fieldId == BR.fullName) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        // Unknown property ids return false and leave mDirtyFlags untouched, so no rebind is
        // scheduled for them.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((QRCodeSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, since 512 on its own already passes every mask.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title = null;
        String fullName = null;
        String avatarText = null;
        String avatarUrl = null;
        String caption = null;
        Bitmap qrCodeBitmap = null;
        int backgroundResource = 0;
        int topMargin = 0;
        int bottomMargin = 0;
        int avatarState = 0;
        int titleVisibility = 0;
        int fullNameVisibility = 0;
        float marginDimen = 0.0F;
        float pageMarginDimen = 0.0F;
        // The snapshot and reset happen together under the lock, so changes arriving mid-pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // variables
        QRCodeSection section = this.qrCodeSection;
        /**
         * Set Section Variables
         */
        if ((dirtyFlags & 1023L) != 0L) {
            // 517 = 512 + 4 + 1: avatar text is read on a full invalidation, a new section, or an
            // avatarText change.
            if ((dirtyFlags & 517L) != 0L) {
                if (section != null) {
                    avatarText = section.getAvatarText();
                }
            }
            if ((dirtyFlags & 521L) != 0L) {
                if (section != null) {
                    avatarUrl = section.getAvatarUrl();
                }
            }
            // 513 = 512 + 1 covers background, hasMargin and the top and bottom values, which have
            // no bit of their own here, so they refresh only when the section is replaced or
            // everything is invalidated.
            if ((dirtyFlags & 513L) != 0L) {
                boolean isFullScreen = false;
                if (section != null) {
                    bottomMargin = section.getBottomMargin();
                    backgroundResource = section.getBackgroundResource();
                    isFullScreen = section.hasMargin();
                    topMargin = section.getTopMargin();
                }
                if ((dirtyFlags & 513L) != 0L) {
                    if (isFullScreen) {
                        dirtyFlags |= 131072L;
                    }
                    else {
                        dirtyFlags |= 65536L;
                    }
                }
                // hasMargin true pads the root's start and end by normal_margin_10dp; false uses
                // zero_dp.
                if (isFullScreen) {
                    marginDimen = this.rootLayout2.getResources().getDimension(R.dimen.normal_margin_10dp);
                }
                else {
                    marginDimen = this.rootLayout2.getResources().getDimension(R.dimen.zero_dp);
                }
            }
            if ((dirtyFlags & 577L) != 0L) {
                if (section != null) {
                    title = section.getTitle();
                }
                // A null title counts as not empty, so the view stays VISIBLE (0) with null text;
                // only an empty string hides it with GONE (8).
                boolean isTitleEmpty = title != null ? title.isEmpty() : false;
                if ((dirtyFlags & 577L) != 0L) {
                    if (isTitleEmpty) {
                        dirtyFlags |= 2048L;
                    }
                    else {
                        dirtyFlags |= 1024L;
                    }
                }
                if (isTitleEmpty) {
                    titleVisibility = 8;
                }
                else {
                    titleVisibility = 0;
                }
            }
            // 641 = 512 + 128 + 1 ties the QR bitmap to the qrCodeBitmap notification.
            if ((dirtyFlags & 641L) != 0L) {
                if (section != null) {
                    qrCodeBitmap = section.getQrCodeBitmap();
                }
            }
            if ((dirtyFlags & 545L) != 0L) {
                if (section != null) {
                    caption = section.getCaption();
                }
            }
            if ((dirtyFlags & 529L) != 0L) {
                if (section != null) {
                    avatarState = section.getAvatarState();
                }
            }
            // 769 = 512 + 256 + 1; the full name follows the same null-versus-empty rule as the
            // title.
            if ((dirtyFlags & 769L) != 0L) {
                if (section != null) {
                    fullName = section.getFullName();
                }
                boolean isFullNameEmpty = fullName != null ? fullName.isEmpty() : false;
                if ((dirtyFlags & 769L) != 0L) {
                    if (isFullNameEmpty) {
                        dirtyFlags |= 32768L;
                    }
                    else {
                        dirtyFlags |= 16384L;
                    }
                }
                if (isFullNameEmpty) {
                    fullNameVisibility = 8;
                }
                else {
                    fullNameVisibility = 0;
                }
            }
            // 515 = 512 + 2 + 1 ties page margins to the pageMargin notification. hasPageMargin
            // true puts page_margin_24dp on all four sides, false puts zero_dp.
            if ((dirtyFlags & 515L) != 0L) {
                boolean hasPageMargin = false;
                if (section != null) {
                    hasPageMargin = section.hasPageMargin();
                }
                if ((dirtyFlags & 515L) != 0L) {
                    if (hasPageMargin) {
                        dirtyFlags |= 8192L;
                    }
                    else {
                        dirtyFlags |= 4096L;
                    }
                }
                if (hasPageMargin) {
                    pageMarginDimen = this.rootLayout2.getResources().getDimension(R.dimen.page_margin_24dp);
                }
                else {
                    pageMarginDimen = this.rootLayout2.getResources().getDimension(R.dimen.zero_dp);
                }
            }
        }
        // Padding comes from hasMargin horizontally and from the section's top and bottom values
        // vertically; the outer margins below come separately from hasPageMargin.
        if ((dirtyFlags & 513L) != 0L) {
            // Root Layout
            ViewLayoutBindings.setBackgroundResource(this.rootLayout2, backgroundResource);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout2, marginDimen);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout2, marginDimen);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout2, topMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout2, bottomMargin);
        }
        if ((dirtyFlags & 515L) != 0L) {
            // Root Layout margins
            ViewLayoutBindings.setLeftMargin(this.rootLayout2, pageMarginDimen);
            ViewLayoutBindings.setRightMarginDp(this.rootLayout2, pageMarginDimen);
            ViewLayoutBindings.setTopMargin(this.rootLayout2, pageMarginDimen);
            ViewLayoutBindings.setBottomMargin(this.rootLayout2, pageMarginDimen);
        }
        if ((dirtyFlags & 577L) != 0L) {
            // Title Text
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, title);
            this.titleTextView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 769L) != 0L) {
            // Full name Text
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameTextView, fullName);
            this.fullNameTextView.setVisibility(fullNameVisibility);
        }
        // Avatar text, URL and state are set in three separate blocks, so a change to one avatar
        // property does not set the other two again.
        if ((dirtyFlags & 517L) != 0L) {
            // Avatar Image
            CircleImageViewBindings.setText(this.avatarImage, avatarText);
        }
        if ((dirtyFlags & 521L) != 0L) {
            // Avatar Image
            CircleImageViewBindings.setImageUrl(this.avatarImage, avatarUrl);
        }
        if ((dirtyFlags & 529L) != 0L) {
            // Avatar Image
            CircleImageViewBindings.setShowState(this.avatarImage, avatarState);
        }
        if ((dirtyFlags & 641L) != 0L) {
            // QR Image View
            ImageViewBindings.setImageBitmap(this.qrImage, qrCodeBitmap);
        }
        if ((dirtyFlags & 545L) != 0L) {
            // Caption Text
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, caption);
        }
    }

    public void setSection(QRCodeSection Section) {
        // Registering at slot 0 routes this section's notifications to onChangeSection and
        // replaces any section registered before.
        updateRegistration(0, Section);
        this.qrCodeSection = Section;
        synchronized(this) {
            // Bit 1 is in every mask, so replacing the section rebinds every view, including views
            // whose values did not change.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

}
