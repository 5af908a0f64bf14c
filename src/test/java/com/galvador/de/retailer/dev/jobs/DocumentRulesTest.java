/*
 * Drives the app's document screen under Robolectric, feeding it MRZ documents built here instead
 * of camera frames. Each check goes through scan, which stops at the scanner callback and hands it
 * what read produced. read runs the SDK's MRZ parser over text lines that td1, td2, td3 and
 * frenchCard assemble, with check digits from digit and dates from dates and yearsAgo. Outcomes
 * are read from the screen's views and alert and from the static Galvador.validationHashList,
 * after idle has run the work the screen posted.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.document.dependencies.DocumentDependencies;
import com.galvador.de.retailer.dev.modules.document.view.DocumentActivity;
import com.galvador.de.retailer.dev.routers.MainRouter;
import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.listener.IDDocumentScanListener;
import com.renrolia.mobbscan.api.result.MobbScanScanResult;
import com.renrolia.mobbscan.api.result.MobbScanScanResultData;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.IDDocumentMRZMRZParser;
import com.renrolia.mobbscan.pojos.result.ResultIDDocumentMRZ;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The rules of the document screen for a scanned MRZ: expired documents and holders under 16 are
 * refused with an alert, and the MRZ's format decides whether the other side must be photographed.
 * The licence stops the SDK's camera scan, so the scanner screen hands on the document that the
 * SDK's own parser reads from MRZ text lines, as its scan listener would.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentRulesTest extends DocumentJob {

    @Test
    public void anExpiredDocumentIsRefusedWithAnAlert() {
        // Born 30 years ago and expired a year ago, so the expiry is the only thing that can
        // refuse it.
        DocumentActivity document = scan(td1("DEU", yearsAgo(30), yearsAgo(1)));

        // A refusal shows as the alert's text and leaves Continue disabled.
        assertEquals(document.getString(R.string.document_expired), alert());
        assertFalse(document.findViewById(R.id.btnContinue).isEnabled());
        // the scan's validations are not kept
        assertTrue(Galvador.validationHashList.isEmpty());
    }

    @Test
    public void aHolderUnder16IsRefusedWithAnAlertAnd16IsOldEnough() {
        // Born 15 years ago with an expiry five years ahead, because a negative count moves the
        // date forward, so age alone decides.
        DocumentActivity document = scan(td1("DEU", yearsAgo(16 - 1), yearsAgo(-5)));
        assertEquals(document.getString(R.string.document_under_age), alert());
        assertTrue(Galvador.validationHashList.isEmpty());

        // The first alert is confirmed before scanning again. The second holder turns 16 today,
        // and the test expects that to pass with no alert and a kept VALID MRZ state.
        confirmAlert();
        document = scan(td1("DEU", yearsAgo(16), yearsAgo(-5)));
        assertNull(alert());
        assertEquals(MobbScanValidationState.VALID, Galvador.validationHashList.get("validationMRZ"));
    }

    @Test
    public void anIdCardNeedsItsOtherSidePhotographedAPassportDoesNot() {
        // A TD1 card for a valid adult shows the back-side block and keeps Continue disabled until
        // the back is photographed.
        DocumentActivity card = scan(td1("DEU", yearsAgo(30), yearsAgo(-5)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.documentBackSideLayout).getVisibility());
        assertFalse(card.findViewById(R.id.btnContinue).isEnabled());
        // The picture is taken on the screen that the back-side button opens, and Continue on the
        // document screen is enabled afterwards.
        click(card, R.id.btnBackSide);
        click(next(), R.id.btnTakePicture);
        assertTrue(card.findViewById(R.id.btnContinue).isEnabled());

        // A TD3 passport needs no other side: the block is gone and Continue is enabled at once.
        DocumentActivity passport = scan(td3("DEU", yearsAgo(30), yearsAgo(-5)));
        assertEquals(View.GONE, passport.findViewById(R.id.documentBackSideLayout).getVisibility());
        assertTrue(passport.findViewById(R.id.btnContinue).isEnabled());

        // a TD2 card has two sides, except Romania's
        assertEquals(View.VISIBLE, scan(td2("AUT", yearsAgo(30), yearsAgo(-5)))
                .findViewById(R.id.documentBackSideLayout).getVisibility());
        assertEquals(View.GONE, scan(td2("ROU", yearsAgo(30), yearsAgo(-5)))
                .findViewById(R.id.documentBackSideLayout).getVisibility());
    }

    @Test
    public void aFrenchTd2MrzIsMarkedNotValidOthersKeepTheScannersState() {
        // The SDK itself reads the French layout as VALID. Only after the scan does the app record
        // NOT_VALID for the overall MRZ, while the document-number check stays VALID.
        String[] french = frenchCard(yearsAgo(30));
        assertEquals(MobbScanValidationState.VALID, read(french).getValidationMRZ());
        scan(french);
        assertEquals(MobbScanValidationState.NOT_VALID, Galvador.validationHashList.get("validationMRZ"));
        assertEquals(MobbScanValidationState.VALID, Galvador.validationHashList.get("validationMRZCheckDocumentNumber"));

        // An Austrian TD2 scanned afterwards is VALID again, so the NOT_VALID is not left over
        // from the previous scan.
        scan(td2("AUT", yearsAgo(30), yearsAgo(-5)));
        assertEquals(MobbScanValidationState.VALID, Galvador.validationHashList.get("validationMRZ"));
    }

    @Test
    public void aDocumentTheSdkScansReachesTheDocumentScreen() {
        // Same route as scan up to the front-side tap, but the document arrives through the SDK's
        // listener callback instead of the scanner screen.
        DocumentActivity document = documentScreen();
        click(document, R.id.btnMrzDocument);
        allowCamera();
        click(document, R.id.btnFrontSide);
        MobbScanScanResultData result = new MobbScanScanResultData();
        result.setIdDocument(read(td1("DEU", yearsAgo(30), yearsAgo(-5))));
        // the document module's interactor is the listener of the SDK's scanDocument
        IDDocumentScanListener interactor = (IDDocumentScanListener) MainRouter.getInstance()
                .getDependency(DocumentDependencies.class).getPresenter().getInteractor();
        // The callback reports COMPLETED with a null error. idle then lets the screen update
        // before the checks.
        interactor.onIDDocumentScanned(MobbScanScanResult.COMPLETED, result, null);
        idle();

        assertEquals(MobbScanValidationState.VALID, Galvador.validationHashList.get("validationMRZ"));
        assertEquals(View.VISIBLE, document.findViewById(R.id.documentBackSideLayout).getVisibility());
    }

    /**
     * From the launcher to the document screen, the MRZ document chosen and its first side
     * scanned: the scanner hands on the document read from the MRZ lines.
     */
    private static DocumentActivity scan(String... mrzLines) {
        DocumentActivity document = documentScreen();
        click(document, R.id.btnMrzDocument);
        allowCamera();
        click(document, R.id.btnFrontSide);
        // The scanner's valid-MRZ callback receives a photo, the parsed document and a scan id.
        // The idle call after it runs the work the callback posts, so the screen already shows the
        // outcome when scan returns.
        mrzScanner().onMRZValidReceived(photo(), read(mrzLines), "scan-1");
        idle();
        return document;
    }

    /** The SDK's offline reading of MRZ text lines into the document its scan delivers. */
    private static IDDocumentMRZ read(String... lines) {
        // The factory's helper for the generic MRZ type is filled in place by the parser. It is
        // then wrapped as a back-side result, and that result's document is returned.
        IDDocumentHelper helper = (IDDocumentHelper) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.IDDocumentMRZ);
        new IDDocumentMRZMRZParser().parse(Arrays.asList(lines), helper);
        return new ResultIDDocumentMRZ(helper, MobbScanDocumentSide.BACK).getDocument();
    }

    /**
     * Shifts today's date by whole years, and a negative count gives a future date: yearsAgo(-5)
     * is an expiry five years ahead. Month and day stay today's.
     */
    private static Calendar yearsAgo(int years) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        return date;
    }

    private static String[] td1(String state, Calendar born, Calendar expires) {
        String line1 = fill("I<" + state + "L01X00T47" + digit("L01X00T47"), 30);
        String line2 = fill(dates(born, expires) + state, 29);
        String composite = line1.substring(5) + line2.substring(0, 7) + line2.substring(8, 15) + line2.substring(18);
        return new String[]{line1, line2 + digit(composite), fill("MUSTERMANN<<ERIKA", 30)};
    }

    private static String[] td2(String state, Calendar born, Calendar expires) {
        String line2 = fill("D23145890" + digit("D23145890") + state + dates(born, expires), 35);
        String composite = line2.substring(0, 10) + line2.substring(13, 20) + line2.substring(21);
        return new String[]{fill("I<" + state + "MUSTERMANN<<ERIKA", 36), line2 + digit(composite)};
    }

    private static String[] td3(String state, Calendar born, Calendar expires) {
        // The "0" at position 42 is the check digit of an empty personal-number field, since digit
        // over all '<' is 0. The composite digit then makes 44.
        String line2 = fill("C01X00T47" + digit("C01X00T47") + state + dates(born, expires), 42) + "0";
        String composite = line2.substring(0, 10) + line2.substring(13, 20) + line2.substring(21);
        return new String[]{fill("P<" + state + "MUSTERMANN<<ERIKA", 44), line2 + digit(composite)};
    }

    /** The French card's TD2 layout: 12-character number, given names, date of birth, no expiry. */
    private static String[] frenchCard(Calendar born) {
        // Number with its check (13 characters), given names padded to 14, birth with check (7)
        // and sex make 35. The final digit over the number and birth fields makes 36.
        String number = "880692310285" + digit("880692310285");
        String birth = new SimpleDateFormat("yyMMdd", Locale.ROOT).format(born.getTime());
        String line2 = number + fill("ERIKA", 14) + birth + digit(birth) + "F";
        return new String[]{fill("IDFRAMUSTERMANN", 36), line2 + digit(number + birth + digit(birth))};
    }

    /** Date of birth, sex and date of expiry, each date with its check digit. */
    private static String dates(Calendar born, Calendar expires) {
        // yyMMdd keeps only two year digits, so the century is left to the parser. Locale.ROOT
        // keeps the digits ASCII.
        SimpleDateFormat mrz = new SimpleDateFormat("yyMMdd", Locale.ROOT);
        String birth = mrz.format(born.getTime());
        String expiry = mrz.format(expires.getTime());
        return birth + digit(birth) + "F" + expiry + digit(expiry);
    }

    private static String fill(String field, int length) {
        StringBuilder line = new StringBuilder(field);
        // Pads with the filler '<' up to the given length. A longer field comes back unchanged, so
        // callers must pass fields that fit.
        while (line.length() < length) {
            line.append('<');
        }
        return line.toString();
    }

    /** ICAO 9303 check digit: weights 7, 3, 1; digits as themselves, A=10..Z=35, '<'=0. */
    private static String digit(String field) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < field.length(); i++) {
            char c = field.charAt(i);
            // A character other than a digit, '<' or A-Z would get a value from its char code, so
            // fields must keep to those characters.
            int value = c == '<' ? 0 : Character.isDigit(c) ? c - '0' : c - 'A' + 10;
            sum += value * weights[i % 3];
        }
        // Only the last digit of the weighted sum is kept.
        return String.valueOf(sum % 10);
    }
}
