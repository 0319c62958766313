/*
 * Base binding for a modal with a barcode reader view, a button, a message text, a toolbar padding
 * view, start and end guidelines and an included header binding. The header section is kept in a
 * protected field. The abstract setHeader is left to a subclass, and getHeader returns the stored
 * value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;
import com.cyvorix.util.barcode.BarcodeReaderView;

import app.binding.HeaderBinding;

public abstract class SwipeModalBinding extends ViewDataBinding {
    @NonNull
    public final BarcodeReaderView qrSwipeModalControllerBarcodeScanner;
    @NonNull
    public final FupsButton qrSwipeModalControllerButton;
    @NonNull
    public final Guideline startEdge;
    /**
     * A child binding for an included header layout, not a plain view.
     */
    @NonNull
    public final HeaderBinding headerBinding;
    @NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView message;
    @NonNull
    public final Guideline endEdge;
    @NonNull
    public final View qrSwipeModalControllerToolbarPaddingView;
    protected HeaderSection header;

    /**
     * Some parameter names differ from the field names; each parameter goes into the field of the
     * same type and role, for example barcodeScanner into qrSwipeModalControllerBarcodeScanner.
     */
    protected SwipeModalBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BarcodeReaderView barcodeScanner, FupsButton button, Guideline startEdge, HeaderBinding headerBinding
            , FupsTextView message, Guideline endEdge, View toolbarPaddingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrSwipeModalControllerBarcodeScanner = barcodeScanner;
        this.qrSwipeModalControllerButton = button;
        this.startEdge = startEdge;
        this.headerBinding = headerBinding;
        this.message = message;
        this.endEdge = endEdge;
        this.qrSwipeModalControllerToolbarPaddingView = toolbarPaddingView;
    }

    public abstract void setHeader(@Nullable HeaderSection header);

    public HeaderSection getHeader() {
        return header;
    }
}
