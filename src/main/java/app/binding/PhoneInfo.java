package app.binding;

import com.hbb20.CountryCodePicker;

/** The emergency-contact number entry: the country code picker that holds the typed number. */
public final class PhoneInfo {
    public final CountryCodePicker codePicker;

    public PhoneInfo(CountryCodePicker codePicker) {
        this.codePicker = codePicker;
    }
}
