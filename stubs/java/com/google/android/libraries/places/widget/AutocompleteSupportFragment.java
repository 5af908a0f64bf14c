// Stand-in for Google Places' AutocompleteSupportFragment (the Places service is not available
// here): a single text field. When the user confirms the typed address ("street number, post code
// city[, country code]"), it hands the listener a Place made of those address components; the
// country is the typed two-letter code or, without one, the first country set by setCountries.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the Places fragment, which shows predictions and reports failures or a cancelled search
 * through onError, this stub never calls onError and offers no predictions; it gives a place only
 * when the user confirms non-empty text and a listener is set.
 */
public class AutocompleteSupportFragment extends Fragment {

    private static final Pattern STREET = Pattern.compile("^(.*?)\\s+(\\d+\\s*[a-zA-Z]?)$");
    private static final Pattern POST_CODE_CITY = Pattern.compile("^(\\d+)\\s*(.*)$");

    private List<Place.Field> placeFields = Collections.emptyList();
    private List<String> countries = Collections.emptyList();
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint("Search address");
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = v.getText().toString().trim();
                if (text.isEmpty() || listener == null) {
                    return false;
                }
                listener.onPlaceSelected(toPlace(text));
                return true;
            }
        });
        return input;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setCountries(String... countries) {
        this.countries = Arrays.asList(countries);
    }

    public void setTypeFilter(TypeFilter typeFilter) {
        // Every place this stand-in makes is an address, the only filter there is.
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private Place toPlace(String text) {
        if (!placeFields.contains(Place.Field.ADDRESS_COMPONENTS)) {
            return new Place(null);
        }
        String[] parts = text.split(",");
        List<AddressComponent> components = new ArrayList<>();

        String street = parts[0].trim();
        Matcher streetMatcher = STREET.matcher(street);
        if (streetMatcher.matches()) {
            add(components, streetMatcher.group(1), "route");
            add(components, streetMatcher.group(2), "street_number");
        } else {
            add(components, street, "route");
        }

        if (parts.length > 1) {
            String place = parts[1].trim();
            Matcher placeMatcher = POST_CODE_CITY.matcher(place);
            if (placeMatcher.matches()) {
                add(components, placeMatcher.group(1), "postal_code");
                add(components, placeMatcher.group(2).trim(), "locality");
            } else {
                add(components, place, "locality");
            }
        }

        String country = parts.length > 2 ? parts[2].trim().toUpperCase(Locale.ROOT)
                : (countries.isEmpty() ? "" : countries.get(0));
        if (!country.isEmpty()) {
            components.add(new AddressComponent(new Locale("", country).getDisplayCountry(Locale.ENGLISH),
                    country, "country"));
        }
        return new Place(new AddressComponents(components));
    }

    private static void add(List<AddressComponent> components, String value, String type) {
        if (!value.isEmpty()) {
            components.add(new AddressComponent(value, value, type));
        }
    }
}
