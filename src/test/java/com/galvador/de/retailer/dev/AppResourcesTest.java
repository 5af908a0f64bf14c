/*
 * Checks the app's resources under Robolectric with a plain Application, so the app's own
 * application class never runs. Layouts are inflated through a fresh AppCompatActivity made before
 * each test. For layouts that a fragment binds, the fragment's _ViewBinding class is also built by
 * reflection against the inflated root. Documents come from the asset file via the
 * DocumentSelector singleton, and drawables are decoded by name. A third test switches the locale
 * qualifier between English and German and compares arrays and strings.
 */
package com.galvador.de.retailer.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.de.retailer.dev.common.model.Document;
import com.galvador.de.retailer.dev.utils.DocumentSelector;
import com.galvador.de.retailer.dev.utils.VerticalTextView;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.renrolia.mobbscan.ux.DetectorViewMRZ;
import com.renrolia.mobbscan.ux.FocusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The app's resources as its screens, adapters and helpers use them: each layout holds every view
 * that is bound or looked up, of its bound type; the lookups by name find their drawables and
 * strings; documents.json gives the entries the document step selects; the arrays read in
 * parallel line up and the texts the code compares hold in English and German.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    /**
     * Joined with the relative names given to check, e.g. "login.view.LoginFragment" becomes
     * com.galvador.de.retailer.dev.modules.login.view.LoginFragment, and "_ViewBinding" is
     * appended for its binding class.
     */
    private static final String MODULES = "com.galvador.de.retailer.dev.modules.";

    /**
     * Supplies the themed context for inflation and the support fragment manager queried in the
     * layout test.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so views inflated with it
        // behave as on a live screen.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void eachLayoutHoldsItsBoundViews() throws Exception {
        // A null fragment name means only ids and types are checked and no binding class is
        // loaded.
        check(R.layout.activity_base, null,
                R.id.frame_content, ViewGroup.class, R.id.rlBorders, RelativeLayout.class);
        // The varargs alternate id and expected class; View.class accepts any view, so only the
        // id's presence is tested there.
        check(R.layout.fragment_login, "login.view.LoginFragment",
                R.id.editUsername, EditText.class, R.id.editPassword, EditText.class,
                R.id.appVersion, TextView.class, R.id.spinnerLayout, View.class, R.id.btnLogin, View.class);
        check(R.layout.fragment_welcome, "welcome.view.WelcomeFragment",
                R.id.checkNotShow, CheckBox.class, R.id.btnLetsGo, View.class);
        check(R.layout.fragment_sim_menu, "simmenu.view.SimMenuFragment",
                R.id.btnNewSim, View.class, R.id.btnList, View.class);
        check(R.layout.fragment_sim, "simdata.view.SimFragment",
                R.id.btnContinue, Button.class, R.id.inputSIM, EditText.class, R.id.inputHandy, EditText.class,
                R.id.inputFullIccid, EditText.class, R.id.inputPuk, EditText.class, R.id.spinnerLayout, View.class,
                R.id.barcode_scanner, DecoratedBarcodeView.class, R.id.btnScan, ImageView.class,
                R.id.inputs_sim_new, View.class, R.id.inputs_sim, View.class, R.id.btnHelp, View.class,
                R.id.btnList, View.class);
        // The document screen's full set of bound views; a renamed id in fragment_document fails
        // here with the layout and id in the message.
        check(R.layout.fragment_document, "document.view.DocumentFragment",
                R.id.linearDocumentLayout, View.class, R.id.input_document, View.class, R.id.input_passport, View.class,
                R.id.iconCameraFront, ImageView.class, R.id.iconCameraBack, ImageView.class,
                R.id.iconCameraPassport, ImageView.class, R.id.iconSuccessFront, ImageView.class,
                R.id.iconSuccessBack, ImageView.class, R.id.iconSuccessPassport, ImageView.class,
                R.id.btnFrontSide, ImageView.class, R.id.btnPassport, ImageView.class,
                R.id.btnMrzDocument, ImageView.class, R.id.btnNoMrzDocument, ImageView.class,
                R.id.btnBackSide, ImageView.class, R.id.labelBackSide, TextView.class,
                R.id.labelFrontSide, TextView.class, R.id.btnContinue, Button.class,
                R.id.documentBackSideLayout, FrameLayout.class, R.id.spinnerLayout, View.class,
                R.id.textExplanation, TextView.class, R.id.btnQuestion, View.class,
                R.id.btnListOfDocuments, View.class);
        // btnTakePicture is expected to be the custom VerticalTextView; a plain TextView or Button
        // in the layout would fail the type check.
        check(R.layout.mrz_document_detection, "mrzscan.view.MRZScanFragment",
                R.id.btnTakePicture, VerticalTextView.class, R.id.cameraViewContainer, ViewGroup.class,
                R.id.spinnerLayoutMRZ, View.class, R.id.tvFeedbackMessageLayout, RelativeLayout.class,
                R.id.tvFeedbackMessage, TextView.class, R.id.messageLayout, LinearLayout.class,
                R.id.tapToFocusImage, ImageView.class, R.id.focusView, FocusView.class);
        check(R.layout.fragment_camera, "camera.view.CameraFragment",
                R.id.cameraViewContainer, FrameLayout.class, R.id.spinnerLayout, View.class,
                R.id.btnTakePicture, VerticalTextView.class, R.id.tapToFocus, LinearLayout.class);
        // MobbScanMRZActivity's layout: its overlay loads the MRZ font from the assets
        check(R.layout.activity_mobbscan_mrz, null,
                R.id.cameraViewContainer, ViewGroup.class, R.id.detectorView, DetectorViewMRZ.class,
                R.id.cbFlash, CheckBox.class, R.id.ivFlashButton, ImageView.class);
        check(R.layout.fragment_personal, "personaldata.view.PersonalFragment",
                R.id.scrollViewPersonal, ScrollView.class, R.id.editIDNumber, EditText.class,
                R.id.spinnerIdType, Spinner.class, R.id.spinnerSalutation, Spinner.class,
                R.id.editName, EditText.class, R.id.editSurname, EditText.class,
                R.id.editAlternativeMobile, EditText.class, R.id.spinnerCommunication, Spinner.class,
                R.id.editEmail, EditText.class, R.id.btnBirthDate, Button.class,
                R.id.spinnerExpiredDate, Spinner.class, R.id.btnContinue, Button.class,
                R.id.editStreetName, EditText.class, R.id.editStreetNameTil, TextInputLayout.class,
                R.id.editHouseNumber, EditText.class, R.id.editHouseNumberTil, TextInputLayout.class,
                R.id.editPostCode, EditText.class, R.id.editPostCodeTil, TextInputLayout.class,
                R.id.editCity, EditText.class, R.id.editCityTil, TextInputLayout.class,
                R.id.inputLayoutAddress, LinearLayout.class, R.id.editCountry, AutoCompleteTextView.class,
                R.id.checkIDNumber, ImageView.class, R.id.checkIDIssuing, ImageView.class,
                R.id.checkBirthDate, ImageView.class, R.id.checkExpiredDate, ImageView.class,
                R.id.spinnerLayout, View.class, R.id.editIDIssuing, AutoCompleteTextView.class,
                R.id.addressSearch, EditText.class, R.id.addressSearchTil, TextInputLayout.class,
                R.id.searchAddressButton, Button.class, R.id.editHouseNumberSearch, EditText.class,
                R.id.editHouseNumberSearchTil, TextInputLayout.class, R.id.mktCheckbox, CheckBox.class,
                R.id.mktText, TextView.class, R.id.btnHelp, View.class, R.id.btnList, View.class);
        // The fragment is found only because a layout inflated above through the activity's
        // inflater declares it: inflating a fragment tag adds that fragment to the activity's
        // support fragment manager.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment)
                instanceof AutocompleteSupportFragment);
        check(R.layout.fragment_address_fields, "addressfields.view.AddressFieldsFragment",
                R.id.editStreetName, EditText.class, R.id.editHouseNumber, EditText.class,
                R.id.editPostCode, EditText.class, R.id.btnContinue, Button.class, R.id.spinnerLayout, View.class);
        check(R.layout.fragment_address_list, "addresslist.view.AddressListFragment",
                R.id.listStreet, RecyclerView.class, R.id.btnContinue, Button.class, R.id.spinnerLayout, View.class);
        // The row layout for the street list has no fragment, so only its single TextView is
        // checked.
        check(R.layout.item_street, null, R.id.item_street, TextView.class);
        // Some ids repeat those of other layouts with different expected types: spinnerLayout must
        // be a LinearLayout here but may be any View in most other layouts, and editCountry need
        // only be an EditText.
        check(R.layout.fragment_summary, "summary.view.SummaryFragment",
                R.id.expandablePersonalDetails, ExpandableLinearLayout.class,
                R.id.expandableSimCard, ExpandableLinearLayout.class,
                R.id.expandableDocument, ExpandableLinearLayout.class,
                R.id.inputSIM, EditText.class, R.id.inputHandy, EditText.class, R.id.inputFullIccid, EditText.class,
                R.id.inputPuk, EditText.class, R.id.inputs_sim_new, View.class, R.id.inputs_sim, View.class,
                R.id.newSimEnterDigitLabel, TextView.class, R.id.btnFrontSide, ImageView.class,
                R.id.btnPassport, ImageView.class, R.id.btnBackSide, ImageView.class,
                R.id.inputAddressLayout, LinearLayout.class, R.id.input_passport, View.class,
                R.id.input_document, View.class, R.id.editCountry, EditText.class, R.id.textIdType, TextView.class,
                R.id.editIDNumber, EditText.class, R.id.textSalutation, TextView.class, R.id.editName, EditText.class,
                R.id.editSurname, EditText.class, R.id.editIDIssuing, EditText.class,
                R.id.textBirthDate, TextView.class, R.id.textExpiredDate, TextView.class,
                R.id.textCommunication, TextView.class, R.id.editAlternativeMobile, EditText.class,
                R.id.editEmail, EditText.class, R.id.labelFrontSide, TextView.class,
                R.id.labelBackSide, TextView.class, R.id.editStreetName, EditText.class,
                R.id.editHouseNumber, EditText.class, R.id.editPostCode, EditText.class, R.id.editCity, EditText.class,
                R.id.inputLayoutAddress, LinearLayout.class, R.id.spinnerLayout, LinearLayout.class,
                R.id.linearSimCard, View.class, R.id.linearIdentifyDocument, View.class,
                R.id.linearPersonalDetails, View.class, R.id.btnChangeSimData, View.class,
                R.id.btnChangeDocument, View.class, R.id.btnChangePersonalData, View.class,
                R.id.btnRegister, View.class, R.id.btnHelp, View.class, R.id.btnList, View.class);
        // Each result state of the register screen has its own layout id; all four must be present
        // at once in the one layout.
        check(R.layout.fragment_register, "register.view.RegisterFragment",
                R.id.layoutErrorRegister, View.class, R.id.layoutFailedRegister, View.class,
                R.id.layoutSuccessRegister, View.class, R.id.layoutPendingRegister, View.class,
                R.id.textSuccessfullMessage, TextView.class, R.id.text_rejected, TextView.class,
                R.id.textEstimatedTime, TextView.class, R.id.spinnerLayout, LinearLayout.class,
                R.id.textPendingMessage, TextView.class, R.id.btnRegisterAnother, Button.class,
                R.id.btnClose, Button.class, R.id.btnSendMail, Button.class, R.id.btnHelp, View.class,
                R.id.btnList, View.class, R.id.button_pending_rejected_contract, View.class);
        check(R.layout.fragment_contact, "contact.view.ContactFragment",
                R.id.spinnerMessageType, Spinner.class, R.id.inputMessage, EditText.class,
                R.id.inputEmail, EditText.class, R.id.inputPhoneNumber, EditText.class,
                R.id.spinnerLayout, View.class, R.id.btnSend, View.class);
        // The list screen and its row layout on the next call are checked separately, since rows
        // are inflated by the adapter, not the fragment.
        check(R.layout.fragment_list_verification, "listverification.view.ListVerificationFragment",
                R.id.list_verification_recycler_view, RecyclerView.class, R.id.spinnerLayout, View.class);
        check(R.layout.item_list_verification, null,
                R.id.itemMsisdn, TextView.class, R.id.itemIccid, TextView.class, R.id.itemStatus, TextView.class,
                R.id.itemSendMail, Button.class, R.id.itemShowContract, Button.class);
        // The ten star buttons are star1Button to star10Button; a missing one fails with its own
        // name.
        check(R.layout.alert_nps, null,
                R.id.star1Button, Button.class, R.id.star2Button, Button.class, R.id.star3Button, Button.class,
                R.id.star4Button, Button.class, R.id.star5Button, Button.class, R.id.star6Button, Button.class,
                R.id.star7Button, Button.class, R.id.star8Button, Button.class, R.id.star9Button, Button.class,
                R.id.star10Button, Button.class, R.id.npsBtnFeedback, Button.class);
        // ArrayAdapter rows: the whole row is the TextView
        assertTrue(inflate(R.layout.item_spinner) instanceof TextView);
        // Same rule as item_spinner: a wrapping layout around the TextView would fail.
        assertTrue(inflate(R.layout.item_spinner_cap) instanceof TextView);
    }

    @Test
    public void lookupsByNameFindTheirResources() {
        // The application context gives both the assets read by DocumentSelector and the resources
        // used for the drawable lookups.
        Context context = RuntimeEnvironment.getApplication();
        // The asset manager must be set before configureDocumentSelector reads the document list.
        // Since this is a singleton, the loaded list persists into later tests in the same
        // process.
        DocumentSelector.getInstance().setAssetManager(context.getAssets());
        DocumentSelector.getInstance().configureDocumentSelector();

        // the two entries DocumentPresenter selects (DocumentActivity.ID_DOCUMENT_MRZ and OTH_PASSPORT)
        Document mrz = DocumentSelector.getInstance().getDocumentType(Document.DocumentType.OTH_PASSPORT,
                "IDDocumentMRZ");
        // The second lookup uses the key "OTH" under the same document type.
        Document other = DocumentSelector.getInstance().getDocumentType(Document.DocumentType.OTH_PASSPORT, "OTH");
        // The MRZ entry must carry its own key as its MobbScan document type.
        assertEquals("IDDocumentMRZ", mrz.getMobbscanDocumentType());
        assertNotNull(other.getMobbscanDocumentType());
        for (String image : Arrays.asList(mrz.getImageFront(), mrz.getImageBack(), other.getImageFront(),
                other.getImageBack(), "new_sim_image", "sim_00")) {
            // A name with no drawable gives id 0, and decoding then yields no bitmap. The resource
            // must also be a bitmap that BitmapFactory can decode, not only present.
            int id = context.getResources().getIdentifier(image, "drawable", context.getPackageName());
            assertNotNull(image, BitmapFactory.decodeResource(context.getResources(), id));
        }
        // a rejection code without a text of its own is the one that offers the e-mail button
        assertEquals(0, context.getResources().getIdentifier("rejected_reason_other", "string",
                context.getPackageName()));
    }

    @Test
    public void arraysLineUpAndComparedTextsHoldInEachLanguage() {
        // Index 0 is the locale qualifier; indexes 1 to 6 are the expected texts used below, in
        // the order the row comment gives.
        String[][] expected = {
                // locale, field_required, first message category, Germany, German, English, ID card
                {"en", "Field required", "Choose an option", "Germany", "German", "English", "ID Card"},
                {"de", "Pflichtfeld", "Wählen Sie bitte eine Option", "Deutschland", "Deutsch", "Englisch", "Ausweis"},
        };
        for (String[] texts : expected) {
            // Resources must be fetched after this call, as the next line does, to see the values
            // for the new locale.
            RuntimeEnvironment.setQualifiers(texts[0]);
            Resources res = RuntimeEnvironment.getApplication().getResources();

            List<String> names = Arrays.asList(res.getStringArray(R.array.countries_names));
            List<String> codes = Arrays.asList(res.getStringArray(R.array.countries_codes));
            List<String> codesTwo = Arrays.asList(res.getStringArray(R.array.countries_codes_two_codes));
            // The three country arrays are read in parallel: an index found in codes must point to
            // the same country in names and codesTwo.
            assertEquals(codes.size(), names.size());
            assertEquals(codes.size(), codesTwo.size());
            assertEquals(res.getStringArray(R.array.countries_code_lite).length,
                    res.getStringArray(R.array.countries).length);
            assertEquals(res.getStringArray(R.array.salutation_codes).length,
                    res.getStringArray(R.array.salutation).length);
            // If "DEU" were missing, indexOf gives -1 and names.get(-1) throws instead of failing
            // an assertion.
            int germany = codes.indexOf("DEU");
            assertEquals(res.getString(R.string.germany), names.get(germany));
            assertEquals("DE", codesTwo.get(germany));
            assertEquals(texts[3], res.getString(R.string.germany));

            assertEquals(texts[1], res.getString(R.string.field_required));
            assertEquals(texts[2], res.getStringArray(R.array.message_categories)[0]);
            // containsAll ignores order and position, so only the presence of the two language
            // names is checked.
            assertTrue(Arrays.asList(res.getStringArray(R.array.communication_language))
                    .containsAll(Arrays.asList(texts[4], texts[5])));
            // Positions in document_types are fixed: index 1 is the ID card label in each
            // language, and index 2 stays "Passport" untranslated.
            assertEquals(texts[6], res.getStringArray(R.array.document_types)[1]);
            // the passport is recognised by this text in both languages
            assertEquals("Passport", res.getStringArray(R.array.document_types)[2]);
            assertEquals("Passport", res.getStringArray(R.array.document_deu)[7]);
            // document_deu must have exactly eight entries, with "Passport" the last one.
            assertEquals(8, res.getStringArray(R.array.document_deu).length);
            // Order matters: date_expiry_status must list not checked, valid and expired in that
            // order, each equal to its single string.
            assertEquals(Arrays.asList(res.getString(R.string.not_checked), res.getString(R.string.valid),
                    res.getString(R.string.expired)), Arrays.asList(res.getStringArray(R.array.date_expiry_status)));
        }
    }

    /**
     * Passing a parent with attachToRoot false gives the root layout params from the parent
     * without adding it; the FrameLayout is then discarded.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    /**
     * Finds each id with its bound type; the fragment's *_ViewBinding binds the layout too (it
     * throws for a missing view or a wrong type).
     */
    private void check(int layout, String fragment, Object... idsAndTypes) throws Exception {
        // Each call inflates anew, so no views carry over from earlier checks.
        View root = inflate(layout);
        // The varargs are read as pairs; an odd count would throw ArrayIndexOutOfBoundsException
        // on the last type lookup.
        for (int i = 0; i < idsAndTypes.length; i += 2) {
            View view = root.findViewById((Integer) idsAndTypes[i]);
            // Failure messages read as layout/id, e.g. "fragment_login/editUsername".
            String name = activity.getResources().getResourceEntryName(layout) + "/"
                    + activity.getResources().getResourceEntryName((Integer) idsAndTypes[i]);
            assertNotNull(name, view);
            // isInstance also accepts subclasses, so an expected EditText is satisfied by an
            // AutoCompleteTextView.
            assertTrue(name + " is " + view.getClass().getName(), ((Class<?>) idsAndTypes[i + 1]).isInstance(view));
        }
        if (fragment != null) {
            // A fragment name with no binding class throws ClassNotFoundException, which fails the
            // test.
            Class<?> binding = Class.forName(MODULES + fragment + "_ViewBinding");
            Class<?> target = Class.forName(MODULES + fragment);
            // The fragment is built with its no-argument constructor and never attached; it only
            // serves as the binding target for the inflated root.
            binding.getConstructor(target, View.class).newInstance(target.getDeclaredConstructor().newInstance(), root);
        }
    }
}
