/*
 * Shows a read-only summary of a SIM activation, a scanned identity document with its images, and
 * the customer's personal and address data, and forwards each button press to the host through
 * Listener. The host calls showSummaryData once the views are bound; it fills the fields, chooses
 * which SIM layout and which document-image layout is visible, and sets the expiry text from the
 * static Galvador.validationHashList map. The SIM layout chosen there is read back later by
 * onChangeSimDataClicked to decide which pair of values goes to the host. The three section
 * headers open and close their ExpandableLinearLayout panels.
 */
package com.galvador.de.retailer.dev.modules.summary.view;

import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.renrolia.mobbscan.api.MobbScanValidationState;

public class SummaryFragment extends BaseFragment<SummaryFragment.Listener> {

    /**
     * The three collapsible sections, each toggled by its own header click handler below.
     */
    @BindView(R.id.expandablePersonalDetails)
    ExpandableLinearLayout mExpandablePersonalDetails;
    @BindView(R.id.expandableSimCard)
    ExpandableLinearLayout mExpandableSimData;
    @BindView(R.id.expandableDocument)
    ExpandableLinearLayout mExpandableDocument;
    @BindView(R.id.inputSIM)
    EditText mInputSim;
    @BindView(R.id.inputHandy)
    EditText mInputHandy;
    @BindView(R.id.inputFullIccid)
    EditText mInputFullIccid;
    @BindView(R.id.inputPuk)
    EditText mInputPuk;
    /**
     * showSummaryData makes exactly one of mNewSIMLayout and mSIMLayout visible: this one when the
     * activation carries a PUK, the other when it does not.
     */
    @BindView(R.id.inputs_sim_new)
    View mNewSIMLayout;
    @BindView(R.id.inputs_sim)
    View mSIMLayout;
    @BindView(R.id.newSimEnterDigitLabel)
    TextView mNewSIMLabel;
    @BindView(R.id.btnFrontSide)
    ImageView mImageFrontSide;
    @BindView(R.id.btnPassport)
    ImageView mImagePassport;
    @BindView(R.id.btnBackSide)
    ImageView mImageBackSide;
    /**
     * inputAddressLayout and inputLayoutAddress are different views; initViews hides the first and
     * shows the second.
     */
    @BindView(R.id.inputAddressLayout)
    LinearLayout inputAddressLayout;
    @BindView(R.id.input_passport)
    View mLayoutInputPassport;
    @BindView(R.id.input_document)
    View mLayoutInputDocument;
    @BindView(R.id.editCountry)
    EditText mInputCountry;
    @BindView(R.id.textIdType)
    TextView mTextIdType;
    @BindView(R.id.editIDNumber)
    EditText mInputIDNumber;
    @BindView(R.id.textSalutation)
    TextView mTextSalutation;
    @BindView(R.id.editName)
    EditText mInputName;
    @BindView(R.id.editSurname)
    EditText mInputSurname;
    @BindView(R.id.editIDIssuing)
    EditText mInputIDIssuing;
    @BindView(R.id.textBirthDate)
    TextView mTextBirthDate;
    @BindView(R.id.textExpiredDate)
    TextView mTextExpiredDate;
    @BindView(R.id.textCommunication)
    TextView mTextCommunication;
    @BindView(R.id.editAlternativeMobile)
    EditText mInputAlternativeMobile;
    @BindView(R.id.editEmail)
    EditText mInputEmail;
    @BindView(R.id.labelFrontSide)
    TextView labelFrontSide;
    @BindView(R.id.labelBackSide)
    TextView labelBackSide;
    @BindView(R.id.editStreetName)
    EditText mInputStreetName;
    @BindView(R.id.editHouseNumber)
    EditText mInputHouseNumber;
    @BindView(R.id.editPostCode)
    EditText mInputPostCode;
    @BindView(R.id.editCity)
    EditText mInputCity;
    @BindView(R.id.inputLayoutAddress)
    LinearLayout inputLayoutAddress;
    /**
     * Despite its name this is an in-place LinearLayout whose visibility is switched by
     * showCheckingDialog and hideCheckingDialog, not a separate dialog window.
     */
    @BindView(R.id.spinnerLayout)
    LinearLayout mCheckingDialog;

    /**
     * Only the length of this value, ten characters, is used in the shown code: showSummaryData
     * strips that many leading characters from a new SIM's ICCID.
     */
    private static String kFullIccidPrefix = "8949430000";

    /**
     * The SIM number and phone number fields are disabled, so they can only be changed through the
     * change-SIM-data button. The country field gets an AllCaps filter, so text typed into it is
     * uppercased.
     */
    @Override
    protected void initViews(View fragmentView) {
        ArrayAdapter<CharSequence> adapterCountryCodes = ArrayAdapter.createFromResource(getContext(),
                R.array.countries_enabled, R.layout.item_spinner_cap);

        inputAddressLayout.setVisibility(View.GONE);
        mInputSim.setEnabled(false);
        mInputHandy.setEnabled(false);
        inputLayoutAddress.setVisibility(View.VISIBLE);
        mInputCountry.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * Labels used when the document has a back image; they replace the front/back wording set by
     * setNormalTitles.
     */
    protected void setOtherPassportTitles(){
        String frontTitle = getResources().getString(R.string.main_page);
        String backTitle = getResources().getString(R.string.optional_page);
        labelFrontSide.setText(frontTitle);
        labelBackSide.setText(backTitle);
    }

    protected void setNormalTitles() {
        String frontTitle = getResources().getString(R.string.front_side);
        String backTitle = getResources().getString(R.string.back_side);
        labelFrontSide.setText(frontTitle);
        labelBackSide.setText(backTitle);
    }

    /**
     * Every argument and every string getter used below must be non-null, because each result is
     * dereferenced with toUpperCase, replaceAll or equalsIgnoreCase without a check. The SIM
     * branch depends on whether a PUK is present, and the image branch on whether a back image
     * exists.
     */
    public void showSummaryData(IDDocumentViewModel idDocument, ActivationViewModel activation, IDDocumentAddress address) {
        if (activation.getPuk() != null) {
            mSIMLayout.setVisibility(View.GONE);
            mNewSIMLayout.setVisibility(View.VISIBLE);
            mNewSIMLabel.setVisibility(View.GONE);
            // Drops the first kFullIccidPrefix.length() characters of the ICCID without comparing
            // them to the prefix, so a 19-character ICCID leaves its last 9 characters in the
            // field. An ICCID shorter than 10 characters makes substring throw
            // StringIndexOutOfBoundsException.
            String fullIccid = activation.getIccid().substring(kFullIccidPrefix.length());
            mInputFullIccid.setText(fullIccid);
            mInputPuk.setText(activation.getPuk());
        } else {
            mSIMLayout.setVisibility(View.VISIBLE);
            mNewSIMLayout.setVisibility(View.GONE);
            mInputSim.setText(activation.getIccid());
            mInputHandy.setText(activation.getMsisdn());
        }
        // Resets the labels on each call; when a back image exists, the branch below overwrites
        // them at once with setOtherPassportTitles.
        setNormalTitles();
        // A missing back image is treated as a one-page document shown in mLayoutInputPassport;
        // otherwise both images go into mLayoutInputDocument. Neither branch hides the other
        // layout.
        if (idDocument.getDocumentBack() == null) {
            mLayoutInputPassport.setVisibility(View.VISIBLE);
            mImagePassport.setImageBitmap(idDocument.getDocumentFront());
        } else {
            setOtherPassportTitles();
            mLayoutInputDocument.setVisibility(View.VISIBLE);
            mImageFrontSide.setImageBitmap(idDocument.getDocumentFront());
            mImageBackSide.setImageBitmap(idDocument.getDocumentBack());
        }
        mInputCountry.setText(idDocument.getCountryDocumentType());
        // For Germany, matched by either spelling and ignoring case, the document type is an index
        // into R.array.document_deu, so a value outside that array throws
        // ArrayIndexOutOfBoundsException. For any other country, type 0 shows the ID-card label
        // and every other value shows the passport label.
        if (idDocument.getCountryDocumentType().equalsIgnoreCase("deutschland") ||
                idDocument.getCountryDocumentType().equalsIgnoreCase("germany")) {
            mTextIdType.setText(getResources().getStringArray(R.array.document_deu)[idDocument.getDocumentType()]);
        } else {
            if (idDocument.getDocumentType() == 0) {
                mTextIdType.setText(getString(R.string.id_card).toUpperCase());
            } else {
                mTextIdType.setText(getString(R.string.passport).toUpperCase());
            }
        }
        mInputIDNumber.setText(idDocument.getPersonalNumber().toUpperCase());
        mTextSalutation.setText(idDocument.getSalutation().toUpperCase());
        mInputName.setText(idDocument.getName().toUpperCase());
        mInputSurname.setText(idDocument.getSurname().toUpperCase());
        mInputIDIssuing.setText(idDocument.getIssuingAuthority().toUpperCase());
        //Date
        mTextBirthDate.setText(idDocument.getDateOfBirth());
        mInputStreetName.setText(address.getStreetName().toUpperCase());
        // The house number is uppercased and loses all whitespace, so "12 a" becomes "12A"; the
        // post code only loses whitespace, so "10 115" becomes "10115".
        mInputHouseNumber.setText(address.getHouseNumber().toUpperCase().replaceAll("\\s+",""));
        mInputPostCode.setText(address.getPostCode().replaceAll("\\s+",""));
        mInputCity.setText(address.getCity().toUpperCase());
        mInputAlternativeMobile.setText(activation.getAlternativeMobileNumber());
        mTextCommunication.setText(activation.getLanguage().toUpperCase());
        mInputEmail.setText(activation.getEmail());

        // A missing key yields null, which falls through to the not-checked text, as does any
        // state other than VALID and NOT_VALID.
        MobbScanValidationState expiryState = Galvador.validationHashList.get("validationDocumentNotExpired");

        if (expiryState == MobbScanValidationState.VALID) {
            mTextExpiredDate.setText(getString(R.string.valid));
        } else if (expiryState == MobbScanValidationState.NOT_VALID) {
            mTextExpiredDate.setText(getString(R.string.expired));
        } else {
            mTextExpiredDate.setText(getString(R.string.not_checked));
        }
    }

    // UI Button Side
    private void changeExpandStatusLayout(ExpandableLinearLayout layout) {
        // Collapses the panel when it is expanded and expands it otherwise; each header click
        // handler below calls this with its own panel.
        if (layout.isExpanded()) {
            layout.collapse();
        } else {
            layout.expand();
        }
    }

    public void showCheckingDialog() {
        mCheckingDialog.setVisibility(View.VISIBLE);
    }

    public void hideCheckingDialog() {
        mCheckingDialog.setVisibility(View.GONE);
    }

    // UI Button Actions
    @OnClick(R.id.linearSimCard)
    public void onExpandableSimClicked() {
        changeExpandStatusLayout(mExpandableSimData);
    }

    @OnClick(R.id.linearIdentifyDocument)
    public void onExpandableIdentifyClicked() {
        changeExpandStatusLayout(mExpandableDocument);
    }

    @OnClick(R.id.linearPersonalDetails)
    public void onExpandablePersonalDetailsClicked() {
        changeExpandStatusLayout(mExpandablePersonalDetails);
    }

    @OnClick(R.id.btnChangeSimData)
    public void onChangeSimDataClicked() {
        // The visible SIM layout, set by showSummaryData, decides the payload. With the new-SIM
        // layout the ICCID suffix and PUK are sent with isNewSim true; otherwise the ICCID and
        // MSISDN are sent with false. Values are read from the fields at click time, not from the
        // view model.
        if (mNewSIMLayout.getVisibility() == View.VISIBLE) {
            listener.onChangeSimDataClicked(mInputFullIccid.getText().toString(), mInputPuk.getText().toString(), true);
        } else {
            listener.onChangeSimDataClicked(mInputSim.getText().toString(), mInputHandy.getText().toString(), false);
        }
    }

    @OnClick(R.id.btnChangeDocument)
    public void onChangeDocumentClicked() {
        listener.onChangeDocumentClicked();
    }

    @OnClick(R.id.btnChangePersonalData)
    public void onChangePersonalClicked() {
        listener.onChangePersonalDataClicked();
    }

    @OnClick(R.id.btnRegister)
    public void onRegisterClicked() {
        listener.onButtonRegisterClicked();
    }

    @OnClick(R.id.btnHelp)
    public void onHelpClicked() {
        listener.onButtonHelpClicked();
    }

    @OnClick(R.id.btnList)
    public void onListClicked() {
        listener.onButtonListClicked();
    }

    /**
     * Every id bound in this fragment must exist in this layout, since each one is looked up as
     * required.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_summary;
    }

    /**
     * Callbacks for the host; simNumber and pukOrMsisdn carry ICCID and PUK when isNewSim is true,
     * otherwise ICCID and MSISDN.
     */
    public interface Listener {
        void onButtonRegisterClicked();

        void onButtonHelpClicked();

        void onButtonListClicked();

        void onChangeSimDataClicked(String simNumber, String pukOrMsisdn, boolean isNewSim);

        void onChangeDocumentClicked();

        void onChangePersonalDataClicked();
    }
}
