/*
 * Shows an identity and contact form, fills it from a scanned document, and on Continue collects
 * what the user entered into an IDDocumentViewModel, an ActivationViewModel and an
 * IDDocumentAddress for the host. The host implements Listener: the fragment asks it for issuing
 * authorities, date checks and address lookups, and the host answers through the protected show,
 * inflate and disable methods. Typing a country refills the document-type spinner and requests
 * that country's issuing authorities. Three flags tie these calls together: isScrolledToError lets
 * only the first error scroll the form, onlyOneIssuingState skips the list check, and
 * inflateIssuingFromSummary keeps a prefilled authority when the list arrives. The static
 * validationHashList is read to prefill and lock fields and written on submit.
 */
package com.galvador.de.retailer.dev.modules.personaldata.view;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.helpers.CheckerHelper;
import com.galvador.de.retailer.dev.helpers.CountryHelper;
import com.galvador.de.retailer.dev.utils.Utils;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PersonalFragment extends BaseFragment<PersonalFragment.Listener> {
    @BindView(R.id.scrollViewPersonal)
    ScrollView mScrollView;
    @BindView(R.id.editIDNumber)
    EditText mInputIDNumber;
    @BindView(R.id.spinnerIdType)
    Spinner mSpinnerID;
    @BindView(R.id.spinnerSalutation)
    Spinner mSpinnerSalutation;
    @BindView(R.id.editName)
    EditText mInputName;
    @BindView(R.id.editSurname)
    EditText mInputSurname;
    @BindView(R.id.editAlternativeMobile)
    EditText mInputAlternativeMobile;
    @BindView(R.id.spinnerCommunication)
    Spinner mSpinnerCommunication;
    @BindView(R.id.editEmail)
    EditText mInputEmail;
    @BindView(R.id.btnBirthDate)
    Button mButtonBirthDate;
    @BindView(R.id.spinnerExpiredDate)
    Spinner mSpinnerExpiredDate;
    @BindView(R.id.btnContinue)
    Button mButtonContinue;
    @BindView(R.id.editStreetName)
    EditText mInputStreetName;
    @BindView(R.id.editStreetNameTil)
    TextInputLayout mInputStreetNameTil;
    @BindView(R.id.editHouseNumber)
    EditText mInputHouseNumber;
    @BindView(R.id.editHouseNumberTil)
    TextInputLayout mInputHouseNumberTil;
    @BindView(R.id.editPostCode)
    EditText mInputPostCode;
    @BindView(R.id.editPostCodeTil)
    TextInputLayout mInputPostCodeTil;
    @BindView(R.id.editCity)
    EditText mInputCity;
    @BindView(R.id.editCityTil)
    TextInputLayout mInputCityTil;
    @BindView(R.id.inputLayoutAddress)
    LinearLayout inputLayoutAddress;

    @BindView(R.id.editCountry)
    AutoCompleteTextView mInputCountry;

    @BindView(R.id.checkIDNumber)
    ImageView mCheckIdNumber;
    @BindView(R.id.checkIDIssuing)
    ImageView mCheckIdIssuing;
    @BindView(R.id.checkBirthDate)
    ImageView mCheckBirthDate;
    @BindView(R.id.checkExpiredDate)
    ImageView mCheckExpiredDate;
    @BindView(R.id.spinnerLayout)
    View mSpinnerLayout;

    @BindView(R.id.editIDIssuing)
    AutoCompleteTextView mInputIDIssuingAuthority;

    @BindView(R.id.addressSearch)
    EditText addressSearch;

    @BindView(R.id.addressSearchTil)
    TextInputLayout addressSearchTil;

    @BindView(R.id.searchAddressButton)
    Button searchAddressButton;

    @BindView(R.id.btnAddressFinder)
    Button mButtonAddressFinder;

    @BindView(R.id.editHouseNumberSearch)
    EditText editHouseNumberSearch;

    @BindView(R.id.editHouseNumberSearchTil)
    TextInputLayout editHouseNumberSearchTil;

    @BindView(R.id.mktCheckbox)
    CheckBox mMktCheckbox;

    /**
     * This checkbox has no binding, so it stays null; submit always sends false for this flag
     * rather than reading it.
     */
    CheckBox mMktAfflicatedCheckbox;

    @BindView(R.id.mktText)
    TextView mktText;


    /**
     * Holds the address that submit sends. showAddressResult replaces it, and the street, house
     * number, postcode and city text fields are never read back into it.
     */
    private IDDocumentAddress address;
    /**
     * Set by inflateIssuingAuthorities and used by isValidIssuingState as the exact list of
     * allowed authority names. Null until the first list arrives, and while null every typed
     * authority is rejected.
     */
    List<String> issuingStateList;
    /**
     * Set by the first error that scrolls the form, so later errors from the same pass only mark
     * their field. It is cleared just before submit hands data to the listener.
     */
    private boolean isScrolledToError = false;
    /**
     * True when the host supplied one fixed authority through inflateIssuingAuthority;
     * isValidIssuingState then accepts the field without checking the list.
     */
    private boolean onlyOneIssuingState = false;
    /**
     * Set by showDocumentResults so that the list inflation triggered by its country text keeps
     * the prefilled issuing authority instead of clearing it. Only inflateIssuingAuthorities
     * clears it again.
     */
    private boolean inflateIssuingFromSummary = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_personal;
    }

    /**
     * Lives in the layout as a child fragment and is looked up in initViews. configureIssuingState
     * changes its country filter later, so initViews must set it before any country text changes.
     */
    private AutocompleteSupportFragment autocompleteFragment;

    @Override
    protected void initViews(View view) {
        // setupUI runs before any bound view is touched. address starts empty so submit can build
        // its IDDocumentAddress even when no address was ever shown.
        setupUI(view);
        address = new IDDocumentAddress();

        String[] countries = getResources().getStringArray(R.array.countries_names);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_cap, countries);
        mInputCountry.setAdapter(adapter);
        // Every edit of the country text runs afterTextChanged, including programmatic setText
        // from showDocumentResults. Each change refills the document-type spinner and restarts the
        // issuing-authority request for the new country.
        mInputCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the full names, compared without case, switch to the Germany document list.
                // Any other text, including a partly typed name, gets the generic list, and
                // setting a new adapter resets the spinner selection.
                if (s.toString().equalsIgnoreCase("germany") || s.toString().equalsIgnoreCase("deutschland")) {
                    inflateGermanyIds();
                } else {
                    inflateDocumentIds();
                }
                configureIssuingState();
            }
        });
        mInputCountry.setAdapter(adapter);
        // Reports Germany as the initial address country to the host as soon as the views exist.
        listener.onCountryAddressSelected(getString(R.string.germany));

        // A VALID result for the MRZ check locks country and document type. showDocumentResults
        // reopens them when the scanned country is empty, and reopens the type spinner for
        // Germany.
        if (Galvador.validationHashList != null && Galvador.validationHashList.get("validationMRZ") == MobbScanValidationState.VALID) {
            mInputCountry.setEnabled(false);
            mSpinnerID.setEnabled(false);
        }

        // Starts with the generic document list; the Germany list appears only once the country
        // text matches.
        inflateDocumentIds();

        ArrayAdapter<CharSequence> adapterId = ArrayAdapter.createFromResource(getContext(),
                R.array.salutation, R.layout.item_spinner_cap);
        mSpinnerSalutation.setAdapter(adapterId);

        adapterId = ArrayAdapter.createFromResource(getContext(),
                R.array.communication_language, R.layout.item_spinner_cap);
        mSpinnerCommunication.setAdapter(adapterId);

        adapterId = ArrayAdapter.createFromResource(getContext(),
                R.array.date_expiry_status, R.layout.item_spinner_cap);
        mSpinnerExpiredDate.setAdapter(adapterId);

        // Upper-case filters are set after the adapters are in place.
        setInputFilters();


        // Initialize Places.
        Places.initialize(getActivity(), getString(R.string.places_app_token));
        // Places.initialize has to run before the autocomplete fragment is used. The cast needs
        // the layout to contain autocomplete_fragment, or the next line fails on null.
        autocompleteFragment = (AutocompleteSupportFragment)
                getChildFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // Only address components are requested, and results start limited to Germany and to
        // street addresses. configureIssuingState later widens the country filter.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ADDRESS_COMPONENTS));
        autocompleteFragment.setCountries("DE");
        autocompleteFragment.setTypeFilter(TypeFilter.ADDRESS);

        // Selected places go straight to the host; errors from the widget are ignored.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                listener.onPlaceSelected(place);
            }

            @Override
            public void onError(Status status) {

            }
        });

        // Link handling lets links in the marketing text respond to taps.
        mktText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void inflateGermanyIds() {
        ArrayAdapter<CharSequence> adapterId = ArrayAdapter.createFromResource(getContext(),
                R.array.document_deu, R.layout.item_spinner_cap);
        mSpinnerID.setAdapter(adapterId);
    }

    private void inflateDocumentIds() {
        ArrayAdapter<CharSequence> adapterId = ArrayAdapter.createFromResource(getContext(),
                R.array.document_types, R.layout.item_spinner_cap);
        mSpinnerID.setAdapter(adapterId);
    }

    private void setInputFilters() {
        // One AllCaps filter is shared by all eight fields. setFilters replaces any filters a
        // field had, so another filter such as a length limit has to go into this array.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.AllCaps();
        mInputName.setFilters(filterArray);
        mInputSurname.setFilters(filterArray);
        mInputIDNumber.setFilters(filterArray);
        mInputIDIssuingAuthority.setFilters(filterArray);
        mInputAlternativeMobile.setFilters(filterArray);
        mInputCountry.setFilters(filterArray);
        mInputStreetName.setFilters(filterArray);
        mInputCity.setFilters(filterArray);
    }

    /**
     * Turns the typed country name into a country code and then a two-letter code. The
     * autocomplete keeps Germany and adds that country, and the host gets the code to look up
     * issuing authorities.
     */
    private void configureIssuingState() {
        String countryCode = CountryHelper.getInstance().getCountryCodeByName(mInputCountry.getText().toString());
        String alphaCode = CountryHelper.getInstance().getCountryCodeTwoByCountryCode(countryCode);
        autocompleteFragment.setCountries("DE", alphaCode);
        listener.getIssuingAuthority(countryCode);
    }

    /**
     * Prefills the form from a scanned document and its activation data. The country name, name,
     * surname and issuing authority must be non-null, since they are compared or upper-cased
     * directly.
     */
    protected void showDocumentResults(IDDocumentViewModel idDocument, ActivationViewModel activationViewModel) {
        if (idDocument == null) return;

        // Must be set before setText below, because setText fires the country TextWatcher, which
        // asks for the authority list that would otherwise clear the field.
        inflateIssuingFromSummary = true;

        mInputCountry.setText(idDocument.getCountryDocumentType());

        // An empty scanned country reopens the fields that initViews may have locked after a valid
        // MRZ check.
        if (idDocument.getCountryDocumentType().equals("")) {
            mInputCountry.setEnabled(true);
            mSpinnerID.setEnabled(true);
        }
        // The TextWatcher has already set the Germany list for these names. This repeat also
        // re-enables the spinner so the user can choose among German document types.
        if(idDocument.getCountryDocumentType().equalsIgnoreCase("GERMANY") || idDocument.getCountryDocumentType().equalsIgnoreCase("deutschland")){
            inflateGermanyIds();
            mSpinnerID.setEnabled(true);
        }
        // The spinner position is the stored document type plus one. This is set after the
        // Germany list may be swapped in above.
        mSpinnerID.setSelection(idDocument.getDocumentType() + 1);

        mInputIDNumber.setText(idDocument.getPersonalNumber());
        mInputName.setText(idDocument.getName().toUpperCase());
        mInputSurname.setText(idDocument.getSurname().toUpperCase());
        mInputIDIssuingAuthority.setText(idDocument.getIssuingAuthority().toUpperCase());

        // Copies the activation address into the held address and displays it; without an
        // activation address the held address stays as it was.
        if (activationViewModel.getAddress() != null) {
            address.setCity(activationViewModel.getAddress().getCity());
            address.setCountry(activationViewModel.getAddress().getCountry());
            address.setHouseNumber(activationViewModel.getAddress().getHouseNumber());
            address.setPostCode(activationViewModel.getAddress().getPostCode());
            address.setStreetName(activationViewModel.getAddress().getStreetName());
            showAddressResult(address);
        }

        // Salutation and language are restored by looking up the stored text's position in their
        // spinner lists.
        int salutationPosition = Utils.getInstance().getSalutationPositionByName(idDocument.getSalutation());
        mSpinnerSalutation.setSelection(salutationPosition);

        int languagePositionByName = Utils.getInstance().getLanguagePositionByName(activationViewModel.getLanguage());
        mSpinnerCommunication.setSelection(languagePositionByName);

        // Without a date the button shows the required-field text. checkDateOfBirth below still
        // sends whatever text the button holds.
        if (!Strings.isNullOrEmpty(idDocument.getDateOfBirth())) {
            mButtonBirthDate.setText(idDocument.getDateOfBirth());
        } else {
            mButtonBirthDate.setText(getText(R.string.field_required));
        }

        // Inverse of the mapping written on submit: VALID selects 1, NOT_VALID selects 2, and a
        // missing map or any other state selects 0. For example, NOT_CHECKED leaves position 0,
        // which submit writes back as NOT_CHECKED.
        MobbScanValidationState state = Galvador.validationHashList != null ? Galvador.validationHashList.get("validationDocumentNotExpired") : null;
        if (state == MobbScanValidationState.VALID) {
            mSpinnerExpiredDate.setSelection(1);
        } else if (state == MobbScanValidationState.NOT_VALID) {
            mSpinnerExpiredDate.setSelection(2);
        } else {
            mSpinnerExpiredDate.setSelection(0);
        }
        mInputAlternativeMobile.setText(activationViewModel.getAlternativeMobileNumber());
        mInputEmail.setText(activationViewModel.getEmail());

        // Sends the shown birth date to the host for checking once all fields are filled.
        checkDateOfBirth();
    }

    /**
     * Sets black text to undo the red that showBirthDateEmptyError applies.
     */
    protected void showBirthDate(String date) {
        mButtonBirthDate.setTextColor(Color.BLACK);
        mButtonBirthDate.setText(date);
    }

    /**
     * Shows the address block and clears old field errors before filling it. It keeps the caller's
     * object as the address that submit sends.
     */
    protected void showAddressResult(IDDocumentAddress address) {
        inputLayoutAddress.setVisibility(View.VISIBLE);
        mInputStreetNameTil.setError(null);
        mInputHouseNumberTil.setError(null);
        mInputPostCodeTil.setError(null);
        mInputCityTil.setError(null);
        this.address = address;
        mInputStreetName.setText(address.getStreetName());
        mInputHouseNumber.setText(address.getHouseNumber());
        mInputPostCode.setText(address.getPostCode());
        mInputCity.setText(address.getCity());
    }

    protected void showButtonReturnSummary() {
        mButtonContinue.setText(getString(R.string.go_to_summary));

    }

    /**
     * Posting to the scroll view runs after pending layout, so getBottom has its laid-out value
     * when the scroll happens.
     */
    private void focusOnView(final View viewToFocus) {
        mScrollView.post(new Runnable() {
            public void run() {
                mScrollView.scrollTo(0, viewToFocus.getBottom());
                viewToFocus.requestFocus();
            }
        });
    }

    /**
     * The country error scrolls to the ID number field, not to the country field.
     */
    protected void showDocumentCountryDocumentEmptyError() {
        mInputCountry.setError(getString(R.string.field_required));
        if (!isScrolledToError) {
            focusOnView(mInputIDNumber);
            isScrolledToError = true;
        }
    }

    protected void showAddressCityDocumentEmptyError() {
        mInputCityTil.setError(getString(R.string.field_required));
        if (!isScrolledToError) {
            focusOnView(mInputCity);
            isScrolledToError = true;
        }
    }

    /**
     * Scrolls first and then sets the error, so the message lands on the field that took focus.
     */
    protected void showAddressSteetEmptyError() {
        scrollToView(mInputStreetNameTil);
        mInputStreetNameTil.setError(getString(R.string.error_input_street_name));
    }

    /**
     * Only moves focus; unlike its siblings it neither scrolls nor marks isScrolledToError.
     */
    protected void showAddressHouseNumberEmptyError() {
        mInputHouseNumberTil.requestFocus();
        mInputHouseNumberTil.setError(getString(R.string.error_input_house_number));
    }

    protected void showAddressPostCodeEmptyError() {
        scrollToView(mInputPostCodeTil);
        mInputPostCodeTil.setError(getString(R.string.error_input_post_code));
    }

    protected void showAddressCityEmptyError() {
        scrollToView(mInputCityTil);
        mInputCityTil.setError(getString(R.string.error_input_city));
    }

    /**
     * Focus always moves to the view, but the scroll happens only for the first error since the
     * last submit.
     */
    protected void scrollToView(View error) {
        error.setFocusable(true);
        error.requestFocus();
        if (!isScrolledToError) {
            focusOnView(error);
            isScrolledToError = true;
        }
    }

    /**
     * A wrong address country is reported on the city field.
     */
    protected void showAddressCountryWrongError() {
        mInputCityTil.setError(getString(R.string.wrong_code));
        if (!isScrolledToError) {
            focusOnView(mInputCity);
            isScrolledToError = true;
        }
    }

    protected void showDocumentIdNumberEmptyError() {
        mInputIDNumber.setError(getString(R.string.field_required));
        if (!isScrolledToError) {
            focusOnView(mInputIDNumber);
            isScrolledToError = true;
        }
    }

    /**
     * setError with empty text shows only the error icon. The text change affects just the row
     * view on screen, so the selected item stays as it was and a new selection or redraw replaces
     * the message. getSelectedView must not be null, so the spinner needs an adapter with items.
     */
    protected void showSalutationEmptyError() {
        TextView errorText = (TextView) mSpinnerSalutation.getSelectedView();
        errorText.setError("");
        errorText.setTextColor(Color.RED);//just to highlight that this is an error
        errorText.setText(getString(R.string.field_required));//changes the selected item text to this

        if (!isScrolledToError) {
            focusOnView(mSpinnerSalutation);
            isScrolledToError = true;
        }
    }

    protected void showNameEmptyError() {
        mInputName.setError(getString(R.string.field_required));
        if (!isScrolledToError) {
            focusOnView(mInputName);
            isScrolledToError = true;
        }
    }

    protected void showSurnameEmptyError() {
        mInputSurname.setError(getString(R.string.field_required));
        if (!isScrolledToError) {
            focusOnView(mInputSurname);
            isScrolledToError = true;
        }
    }

    protected void showDocumentIdIssuingEmptyError() {
        // The message is the field label followed by the word for wrong.
        mInputIDIssuingAuthority.setError(getString(R.string.id_issuing_authority) + " " + getString(R.string.wrong));
        if (!isScrolledToError) {
            focusOnView(mInputIDIssuingAuthority);
            isScrolledToError = true;
        }
    }

    /**
     * Turns the button text red; showBirthDate restores black when a date is set.
     */
    protected void showBirthDateEmptyError() {
        mButtonBirthDate.setText(getString(R.string.field_required));
        mButtonBirthDate.setTextColor(Color.RED);
    }

    /**
     * Clears the date and re-enables the button so another date can be picked even after
     * disabledFieldBirthDate.
     */
    protected void dateOfBirthInvalid() {
        mButtonBirthDate.setText("");
        mButtonBirthDate.setEnabled(true);
    }

    /**
     * Like the salutation error, but it never scrolls or sets isScrolledToError; the communication
     * and document-type versions below behave the same way.
     */
    protected void showExpiredDateEmptyError() {
        TextView errorText = (TextView) mSpinnerExpiredDate.getSelectedView();
        errorText.setError("");
        errorText.setTextColor(Color.RED);//just to highlight that this is an error
        errorText.setText(getString(R.string.field_required));//changes the selected item text to this
    }

    protected void showCommunicationEmptyError() {
        TextView errorText = (TextView) mSpinnerCommunication.getSelectedView();
        errorText.setError("");
        errorText.setTextColor(Color.RED);//just to highlight that this is an error
        errorText.setText(getString(R.string.field_required));//changes the selected item text to this
    }

    protected void showEmailEmptyError() {
        mInputEmail.setError(getString(R.string.email_address) + " " + getString(R.string.wrong));
        if (!isScrolledToError) {
            focusOnView(mInputEmail);
            isScrolledToError = true;
        }
    }

    protected void showDocumentTypeError() {
        TextView errorText = (TextView) mSpinnerID.getSelectedView();
        errorText.setError("");
        errorText.setTextColor(Color.RED);//just to highlight that this is an error
        errorText.setText(getString(R.string.field_required));//changes the selected item text to this
    }

    protected void showDocumentIdNumberValueError() {
        mInputIDNumber.setError(getString(R.string.wrong_code));
        if (!isScrolledToError) {
            focusOnView(mInputIDNumber);
            isScrolledToError = true;
        }
    }

    protected void showNameValueError() {
        mInputName.setError(getString(R.string.wrong_code));
        if (!isScrolledToError) {
            focusOnView(mInputName);
            isScrolledToError = true;
        }
    }

    protected void showSurnameValueError() {
        mInputSurname.setError(getString(R.string.wrong_code));
        if (!isScrolledToError) {
            focusOnView(mInputSurname);
            isScrolledToError = true;
        }
    }

    protected void showDocumentIdIssuingValueError() {
        mInputIDIssuingAuthority.setError(getString(R.string.wrong_code));
        if (!isScrolledToError) {
            focusOnView(mInputIDIssuingAuthority);
            isScrolledToError = true;
        }
    }

    /**
     * The address-field messages from here down only set the error text, without focus or scroll.
     */
    protected void showStreetNameIsEmpty() {
        mInputStreetNameTil.setError(getString(R.string.field_required));
    }

    protected void showHouseNumberIsEmpty() {
        mInputHouseNumberTil.setError(getString(R.string.field_required));
    }

    protected void showPostCodeIsEmpty() {
        mInputPostCodeTil.setError(getString(R.string.field_required));
    }

    protected void showPostCodeIsShort() {
        mInputPostCodeTil.setError(getString(R.string.please_entrer_a_valid_postal_code));
    }

    protected void showStreetNameValueError() {
        mInputStreetNameTil.setError(getString(R.string.wrong_code));
    }

    protected void showHouseNumberValueError() {
        mInputHouseNumberTil.setError(getString(R.string.wrong_code));
    }

    protected void showPostCodeValueError() {
        mInputPostCodeTil.setError(getString(R.string.wrong_code));
    }

    protected void showHouseNumberValueWithoutZero() {
        mInputHouseNumberTil.setError(getString(R.string.wrong_code));
    }

    protected void showCityIsEmpty() {
        mInputCityTil.setError(getString(R.string.field_required));
    }

    protected void showCityValueError() {
        mInputCityTil.setError(getString(R.string.wrong_code));
    }

    protected void disabledFieldIdIssuing() {
        mInputIDIssuingAuthority.setEnabled(false);
    }

    protected void disabledFieldIDNumber() {
        mInputIDNumber.setEnabled(false);
    }

    protected void disabledFieldBirthDate() {
        mButtonBirthDate.setEnabled(false);
    }

    protected void disabledFieldExpiredDate() {
        mSpinnerExpiredDate.setEnabled(false);
    }

    /**
     * Shows the search field and fills it with the given text, used by the geocoder search below.
     */
    public void setAddressText(String text) {
        addressSearchTil.setVisibility(View.VISIBLE);
        addressSearch.setText(text);
    }

    /**
     * Hides the address block and clears the house number used for search, so a new search starts
     * from the street text alone.
     */
    public void showSearchAddressButton() {
        searchAddressButton.setVisibility(View.VISIBLE);
        inputLayoutAddress.setVisibility(View.GONE);
        editHouseNumberSearch.setText("");

    }

    protected void showAddressFinderButton() {
        mButtonAddressFinder.setVisibility(View.VISIBLE);
    }

    protected void hideAddressFinderButton() {
        mButtonAddressFinder.setVisibility(View.GONE);
    }

    public void showHouseNumberInput() {
        editHouseNumberSearchTil.setVisibility(View.VISIBLE);
    }

    public void setHouseNumber(String number) {
        editHouseNumberSearch.setText(number);
    }

    /**
     * Clears the text-field and address errors. Spinner row errors are not cleared here.
     */
    protected void cleanAllErrors() {
        mInputCountry.setError(null);
        mInputName.setError(null);
        mInputSurname.setError(null);
        mInputIDIssuingAuthority.setError(null);
        mInputIDNumber.setError(null);
        mInputCityTil.setError(null);
        mInputPostCodeTil.setError(null);
        mInputStreetNameTil.setError(null);
        mInputHouseNumberTil.setError(null);
    }

    /**
     * Disabled fields can't be edited, so their errors are cleared as well.
     */
    protected void disableAddressFields() {
        mInputStreetName.setEnabled(false);
        mInputHouseNumber.setEnabled(false);
        mInputPostCode.setEnabled(false);
        mInputCity.setEnabled(false);
        mInputStreetNameTil.setError(null);
        mInputHouseNumberTil.setError(null);
        mInputPostCodeTil.setError(null);
        mInputCityTil.setError(null);
    }

    protected void enableAddressFields() {
        mInputStreetName.setEnabled(true);
        mInputHouseNumber.setEnabled(true);
        mInputPostCode.setEnabled(true);
        mInputCity.setEnabled(true);
    }

    /**
     * Empties only the visible fields; the held address is untouched.
     */
    protected void cleanAddressFields() {
        mInputStreetName.setText("");
        mInputHouseNumber.setText("");
        mInputPostCode.setText("");
        mInputCity.setText("");
    }

    protected void showCheckIdNumber() {
        mCheckIdNumber.setVisibility(View.VISIBLE);
    }

    protected void showCheckIdIssuingAuthority() {
        mCheckIdIssuing.setVisibility(View.VISIBLE);
    }

    protected void showCheckBirthDate() {
        mCheckBirthDate.setVisibility(View.VISIBLE);
    }

    protected void showCheckExpiredDate() {
        mCheckExpiredDate.setVisibility(View.VISIBLE);
    }

    protected void showSpinnerLoading() {
        mSpinnerLayout.setVisibility(View.VISIBLE);
    }

    protected void hideSpinnerLoading() {
        mSpinnerLayout.setVisibility(View.GONE);
    }

    /**
     * Takes the authority names for the current country. The field is cleared unless the country
     * came from showDocumentResults, in which case the flag is consumed so the next country change
     * clears it again.
     */
    protected void inflateIssuingAuthorities(List<String> list) {
        if (!inflateIssuingFromSummary) {
            mInputIDIssuingAuthority.setText("");
        } else {
            inflateIssuingFromSummary = false;
        }
        onlyOneIssuingState = false;
        issuingStateList = list;
        // Threshold 1 starts suggestions after the first typed character. The field is re-enabled
        // in case inflateIssuingAuthority locked it before.
        StartWithAdapter adapter = new StartWithAdapter(getContext(), R.layout.item_spinner_cap, list);
        mInputIDIssuingAuthority.setEnabled(true);
        mInputIDIssuingAuthority.setAdapter(adapter);
        mInputIDIssuingAuthority.setThreshold(1);
    }

    /**
     * Locks the field to one authority. inflateIssuingFromSummary is left as it is, so it stays
     * set until the next list arrives.
     */
    protected void inflateIssuingAuthority(String issuingAuthority) {
        onlyOneIssuingState = true;
        mInputIDIssuingAuthority.setEnabled(false);
        mInputIDIssuingAuthority.setText(issuingAuthority);
    }

    /**
     * Checks run in this order and each failure reports itself and ends the submit: expiry status,
     * then age, then issuing authority. Other fields are sent as typed for the host to validate.
     */
    @OnClick(R.id.btnContinue)
    public void onButtonContinueClicked() {
        if (!isValildExpiryDate()) return;
        if (!isOlderThanYears()) return;
        if (!isValidIssuingState()) return;

        IDDocumentViewModel idDocument = new IDDocumentViewModel();


        // Country code comes from the name again, so it matches what configureIssuingState
        // requested for this text.
        String countryCode = CountryHelper.getInstance().getCountryCodeByName(mInputCountry.getText().toString());
        idDocument.setCountryDocumentType(countryCode);

        setDocumentType(idDocument, countryCode);
        idDocument.setPersonalNumber(mInputIDNumber.getText().toString());

        // Position 0 sends an empty salutation; any other position sends the item text.
        if (mSpinnerSalutation.getSelectedItemPosition() == 0) {
            idDocument.setSalutation("");
        } else {
            idDocument.setSalutation(mSpinnerSalutation.getSelectedItem().toString());
        }

        idDocument.setName(mInputName.getText().toString());
        idDocument.setSurname(mInputSurname.getText().toString());
        idDocument.setIssuingAuthority(mInputIDIssuingAuthority.getText().toString());


        idDocument.setAlternativeMobile(mInputAlternativeMobile.getText().toString());
        idDocument.setEmail(mInputEmail.getText().toString());

        // The button text is sent as the date, which may be the required-field text when no date
        // was picked.
        idDocument.setDateOfBirth(mButtonBirthDate.getText().toString());
        // Writes the expiry choice back into the shared map, the reverse of showDocumentResults: 1
        // gives VALID, 2 gives NOT_VALID and 0 gives NOT_CHECKED. Position 2 never reaches here,
        // because isValildExpiryDate stops the submit first.
        if (Galvador.validationHashList != null) {
            if (mSpinnerExpiredDate.getSelectedItemPosition() == 1) {
                Galvador.validationHashList.put("validationDocumentNotExpired", MobbScanValidationState.VALID);
            } else if (mSpinnerExpiredDate.getSelectedItemPosition() == 2) {
                Galvador.validationHashList.put("validationDocumentNotExpired", MobbScanValidationState.NOT_VALID);
            } else {
                Galvador.validationHashList.put("validationDocumentNotExpired", MobbScanValidationState.NOT_CHECKED);
            }
        }

        ActivationViewModel activationViewModel = new ActivationViewModel();
        // The language is taken from the selected item's text, with no placeholder check as done
        // for salutation.
        activationViewModel.setLanguage(mSpinnerCommunication.getSelectedItem().toString());
        activationViewModel.setAlternativeMobileNumber(mInputAlternativeMobile.getText().toString());
        activationViewModel.setEmail(mInputEmail.getText().toString());
        activationViewModel.setMktAfflicateCheckbox(false);
        activationViewModel.setMktCheckbox(mMktCheckbox.isChecked());


        // Cleared before the host runs, so the first error it reports for this submit scrolls the
        // form.
        isScrolledToError = false;

        // The host gets a new IDDocumentAddress built from the held address, not the held object
        // itself.
        listener.onButtonContinueIsClicked(idDocument, activationViewModel, new IDDocumentAddress(address));
    }

    /**
     * Accepts the authority when it was fixed by inflateIssuingAuthority, or when the text matches
     * an entry of the loaded list exactly. Trailing whitespace is removed first: "BERLIN  " is
     * checked as "BERLIN". The match is case-sensitive, and leading spaces are kept.
     */
    private boolean isValidIssuingState() {
        boolean valid = onlyOneIssuingState;
        if (!valid) {
            String text = mInputIDIssuingAuthority.getText().toString().replaceFirst("\\s++$", "");
            if (issuingStateList != null) {
                valid = issuingStateList.contains(text);
            } else {
                valid = false;
            }
            if (!valid) {
                showDocumentIdIssuingValueError();
            }
        }
        return valid;
    }

    /**
     * For DEU the stored type is the spinner position in the Germany list, and a scanner document
     * type is set too. Otherwise only two values exist: an item reading PASSPORT in any case gives
     * 1, and anything else, including no selection, gives 0.
     */
    private void setDocumentType(IDDocumentViewModel idDocument, String countryCode) {
        if (countryCode.equalsIgnoreCase("DEU")) {
            idDocument.setDocumentType(mSpinnerID.getSelectedItemPosition());
            setMobbScanDocumentType(idDocument);
        } else {
            // The position check keeps the cast and compare off an empty selection, which reports
            // -1.
            if (mSpinnerID.getSelectedItemPosition() >= 0 && ((String) mSpinnerID.getSelectedItem()).equalsIgnoreCase("PASSPORT")) {
                idDocument.setDocumentType(1);
            } else {
                idDocument.setDocumentType(0);
            }
        }
    }

    /**
     * Matches the selected label against entries 1 to 7 of the Germany list. Entry 0 and unmatched
     * labels leave the scanner type unset. A selection is required, and the list needs enough
     * entries for each index reached before a match.
     */
    private void setMobbScanDocumentType(IDDocumentViewModel idDocument) {
        String idType = (String) mSpinnerID.getSelectedItem();
        if(idType.equalsIgnoreCase(getResources().getStringArray(R.array.document_deu)[1])){
            idDocument.setDocumentTypeMobbScan(MobbScanDocumentType.DEUIDCardV1.toString());
        }else if(idType.equalsIgnoreCase(getResources().getStringArray(R.array.document_deu)[2])){
            idDocument.setDocumentTypeMobbScan(MobbScanDocumentType.DEUIDCardV2.toString());
        }else if(idType.equalsIgnoreCase(getResources().getStringArray(R.array.document_deu)[3])){
            idDocument.setDocumentTypeMobbScan(MobbScanDocumentType.DEUIDCardAF.toString());
        }else if(idType.equalsIgnoreCase(getResources().getStringArray(R.array.document_deu)[4])) {
            idDocument.setDocumentTypeMobbScan("DEUIDCardPA");
        }else if(idType.equalsIgnoreCase(getResources().getStringArray(R.array.document_deu)[5])) {
            idDocument.setDocumentTypeMobbScan("DEUIDCardRT");
        }else if(idType.equalsIgnoreCase(getResources().getStringArray(R.array.document_deu)[6])) {
            idDocument.setDocumentTypeMobbScan("DEUIDCardCSD");
        }else if(idType.equalsIgnoreCase(getResources().getStringArray(R.array.document_deu)[7])) {
            idDocument.setDocumentTypeMobbScan(MobbScanDocumentType.Passport_TD3.toString());
        }
    }

    private boolean isValildExpiryDate() {
        // position 2 of the expiry spinner marks the document as expired
        if (mSpinnerExpiredDate.getSelectedItemPosition() == 2) {
            // The host handles the expired document; the form data is not sent.
            listener.onDocumentExpired();
            return false;
        }
        return true;
    }

    private boolean isOlderThanYears() {
        // Parses the button text and compares whole years against now. Fewer than 16 years sends
        // onDocumentUnderAge and stops the submit; for example, a birth date 15 years ago gives 15
        // and fails.
        if (CheckerHelper.getDiffYears(CheckerHelper.formatStringToDate(mButtonBirthDate.getText().toString()), Calendar.getInstance().getTime()) < 16) {
            listener.onDocumentUnderAge();
            return false;
        }
        return true;
    }

    /**
     * The host decides how to respond, for example by calling dateOfBirthInvalid or
     * disabledFieldBirthDate.
     */
    private void checkDateOfBirth() {
        listener.checkDateOfBirth(mButtonBirthDate.getText().toString());
    }

    @OnClick(R.id.btnBirthDate)
    public void onButtonBirthDateClicked() {
        listener.onButtonBirthDateIsClicked();
    }

    @OnClick(R.id.btnHelp)
    public void onButtonHelpClicked() {
        listener.onButtonHelpClicked();
    }

    @OnClick(R.id.btnList)
    public void onButtonListClicked() {
        listener.onButtonListClicked();
    }


    @OnClick(R.id.searchAddressButton)
    public void onSearchButtonAddressClicked() {
        // Queries the platform geocoder with house number then street, for example "12
        // HAUPTSTRASSE", asking for at most one match in the device locale.
        Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
        String place = editHouseNumberSearch.getText().toString() + " " + addressSearch.getText().toString();
        try {
            // When no address is found, get(0) throws and the catch ends the handler, so the
            // listener is not called. Geocoder I/O failures end it the same way.
            List<Address> addresses = geocoder.getFromLocationName(place, 1);
            listener.searchAddress(addresses.get(0));

        } catch (Exception ex) {
        }

    }

    @OnClick(R.id.btnAddressFinder)
    public void onButtonAddressFinderClicked() {
        listener.onButtonAddressFinderClicked();
    }

    /**
     * Callbacks the host implements. Requests such as getIssuingAuthority and checkDateOfBirth are
     * answered by calling this fragment's inflate, show and disable methods.
     */
    public interface Listener {
        void onButtonContinueIsClicked(IDDocumentViewModel idDocument, ActivationViewModel activationViewModel, IDDocumentAddress address);

        void onButtonBirthDateIsClicked();

        void onButtonHelpClicked();

        void onDocumentExpired();

        void onDocumentUnderAge();

        void onButtonListClicked();

        /**
         * Receives the country code from configureIssuingState. The answer is expected through
         * inflateIssuingAuthorities for a list or inflateIssuingAuthority for a single value.
         */
        void getIssuingAuthority(String value);

        void onCountryAddressSelected(String countryName);

        void searchAddress(Address address);

        void onButtonAddressFinderClicked();

        void onPlaceSelected(Place place);

        void checkDateOfBirth(String dateOfBirth);
    }
}
