/*
 * Binds one contact row to a PersonViewItemSection: three texts, the avatar image, letter and
 * state, a dashed or plain container, and two click targets. Setters and field-change callbacks
 * only OR bits into dirtyFlags and request a rebind. executeBindings() later snapshots the bits,
 * reads only the section values those bits cover and pushes them to the views. Clicks come back
 * through BindingClickListener into onClick, which looks up the section's callback at click time.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;

import app.callback.BindingClickListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.PersonViewItemSection;

public class ContactPersonBindingImpl extends ContactPersonBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sectionBindingStub = null;
    /**
     * Slots 7 and 8 of the bindings array are found by these view ids; the constructor passes slot
     * 8 as divider and slot 7 as background.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.sectionContactItemBarrierFill, 7);
        viewIdToIndex.put(R.id.sectionContactItemBarrier, 8);
    }

    /**
     * containerLayout is slot 0 and takes the dashed background and the row click; endLayout is
     * slot 1 and takes the dash-dependent width and visibility.
     */
    private final ConstraintLayout containerLayout;
    private final ConstraintLayout endLayout;
    private final android.view.View.OnClickListener startClickListener;
    private final android.view.View.OnClickListener endClickListener;
    /**
     * Bits: 0x1 is the section object, 0x4, 0x8 and 0x10 are section fields 82, 79 and 171, and
     * 0x20 is a full rebind. Starting at -1 makes hasPendingBindings() true until the
     * constructor's invalidateAll() narrows it to 0x20.
     */
    private long dirtyFlags = -1;

    public ContactPersonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sectionBindingStub, viewIdToIndex));
    }
    private ContactPersonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed objects: only the section, under registration id 0. Slot 5
        // goes to phoneText and slot 4 to emailText.
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[5]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[4]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[2]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[7]
                , (com.cyvorix.fups.core.view.button.IconButton) bindings[6]
        );
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.avatarImage.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.endLayout = (ConstraintLayout) bindings[1];
        this.endLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Each listener carries a source id, so onClick can tell a row tap from an action button
        // tap.
        startClickListener = new BindingClickListener(this, CLICK_START);
        endClickListener = new BindingClickListener(this, CLICK_END);
        // Sets the full-rebind bit, so the first executeBindings() fills every view and attaches
        // both click listeners.
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 41 selects the section and 66 the handler; any other id returns false and changes
        // nothing.
        if (41 == variableId) {
            setSection((PersonViewItemSection) variable);
        }
        else if (66 == variableId) {
            setHandler((HandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20, which every mask in executeBindings() includes,
            // so the next pass refreshes all views.
            dirtyFlags = 0x20;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((PersonViewItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(PersonViewItemSection section, int fieldId) {
        // fieldId 0 sets the same bit as setSection, so every section value is read again; 82, 79
        // and 171 refresh only the icon URL, icon text and show state. A true return asks the
        // framework to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setSection(PersonViewItemSection section) {
        // Moves observation to the new section so its later field changes reach onChangeSection;
        // with null, every view binds to empty values.
        updateRegistration(0, section);
        this.mSection = section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String sectionName = null;
        int sectionShowState = 0;
        String sectionEmail = null;
        String sectionPhone = null;
        String sectionIconUrl = null;
        String sectionIconText = null;
        Drawable containerBackground = null;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonViewItemSection section = this.mSection;
        boolean hasDash = false;
        int endLayoutVisibility = 0;
        int endLayoutMinWidth = 0;
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (section != null) {
                    sectionIconText = section.getIconText();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (section != null) {
                    sectionIconUrl = section.getIconUrl();
                }
            }
            // 0x21 means a new section or a full rebind; name, phone, email and the dash flag have
            // no field bit of their own, so they are read only then.
            if ((dirtyFlags & 0x21L) != 0) {
                if (section != null) {
                    sectionPhone = section.getPhone();
                    sectionEmail = section.getEmail();
                    hasDash = section.getHasDash();
                    sectionName = section.getName();
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (hasDash) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }

                // Worked case: hasDash true gives the dashed_line drawable, a minimum width of 200
                // and an INVISIBLE end area; false, including a null section, gives no background,
                // 120 and VISIBLE.
                containerBackground = hasDash ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.containerLayout.getContext(), R.drawable.dashed_line) : null;
                // These widths go straight to setMinWidth, which takes pixels, so they are not
                // scaled by screen density.
                endLayoutMinWidth = hasDash ? PX_200 : PX_120;
                endLayoutVisibility = hasDash ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (section != null) {
                    sectionShowState = section.getShowState();
                }
            }
        }
        // Example: a field 82 change sets only 0x4, so of the blocks below only the 0x25 one runs
        // and only the avatar URL is reapplied.
        if ((dirtyFlags & 0x21L) != 0) {
            FupsTextViewBindings.applyTextStyle(this.nameText, sectionName, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.phoneText, sectionPhone, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.emailText, sectionEmail, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, containerBackground);
            this.endLayout.setMinWidth(endLayoutMinWidth);
            this.endLayout.setVisibility(endLayoutVisibility);
        } if ((dirtyFlags & 0x25L) != 0) {
            CircleImageViewBindings.setImageUrl(this.avatarImage, sectionIconUrl);
        } if ((dirtyFlags & 0x29L) != 0) {
            CircleImageViewBindings.setText(this.avatarImage, sectionIconText);
        } if ((dirtyFlags & 0x31L) != 0) {
            CircleImageViewBindings.setShowState(this.avatarImage, sectionShowState);
        } if ((dirtyFlags & 0x20L) != 0) {
            this.containerLayout.setOnClickListener(this.startClickListener);
            this.actionButton.setOnClickListener(this.endClickListener);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case CLICK_START: {
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // fn != null
                boolean fnJavaLangObjectNull = false;
                PersonViewItemSection section = this.mSection;
                kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> fn = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {
					fn = section.getOnClickEvent();
                    fnJavaLangObjectNull = (fn) != (null);


                    if (fnJavaLangObjectNull) {
                        // A missing section or callback makes the tap do nothing; otherwise the
                        // callback gets the tapped view and the section itself.
                        fn.invoke(view, section);
                    }
                }
                break;
            }
            case CLICK_END: {
                // section != null
                boolean sectionJavaLangObjectNull = false;
                // fn != null
                boolean fnJavaLangObjectNull = false;
                PersonViewItemSection section = this.mSection;
                kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> fn = null;



                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {
					// The action button runs the section's remove callback, with the same null
					// checks as the row tap.
					fn = section.getOnRemoveEvent();
                    fnJavaLangObjectNull = (fn) != (null);


                    if (fnJavaLangObjectNull) {
                        fn.invoke(view, section);
                    }
                }
                break;
            }
        }
    }

    /**
     * Only stores the handler; no dirty bit is set and no rebind is requested.
     */
    public void setHandler(com.cyvorix.handler.base.HandlerInterface Handler) {
        this.mHandler = Handler;
    }
    private static final int CLICK_START = 1;
    private static final int CLICK_END = 2;
    private static final int PX_200 = 200;
    private static final int PX_120 = 120;
}
