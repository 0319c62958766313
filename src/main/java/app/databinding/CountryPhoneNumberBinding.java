/*
 * Gives typed access to a country picker and a phone number input in one layout, so callers use
 * these fields instead of looking views up by id, and keeps a slot for the section model shown
 * there.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.TextInputPhoneNumber;
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection;
import com.cyvorix.widget.CylaRel;

public abstract class CountryPhoneNumberBinding extends ViewDataBinding {

    public final CylaRel countrySpinner;

    public final TextInputPhoneNumber phoneNumberInput;
    /**
     * The constructor does not set this, so it is null until a subclass assigns it.
     */
    protected CountryAndPhoneNumberSection countrySection;


    protected CountryPhoneNumberBinding(Object bindingComponent, View v, int vId ,CylaRel countrySpinner ,TextInputPhoneNumber phoneNumberInput) {
        super(bindingComponent, v, vId);
        this.countrySpinner = countrySpinner;
        this.phoneNumberInput = phoneNumberInput;
    }

}
