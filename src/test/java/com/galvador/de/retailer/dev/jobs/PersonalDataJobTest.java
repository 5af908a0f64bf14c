package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.document.view.DocumentActivity;
import com.galvador.de.retailer.dev.modules.personaldata.view.PersonalActivity;
import com.galvador.de.retailer.dev.modules.summary.view.SummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Personal data: the form after the document, the issuing authorities from the backend, the
 * birth-date picker and the checks on Continue; the summary shows what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataJobTest extends ActivationJob {

    private static final String ICCID = "89494300001000000011";
    private static final String PUK = "12345678";

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void filledFormIsSavedAndShownInTheSummary() {
        Activity personal = toPersonalData(ICCID, PUK);
        assertTrue(personal instanceof PersonalActivity);

        assertEquals(4, chooseCountry(personal, "Germany").getAdapter().getCount());
        fillIdentity(personal);
        assertEquals("5/5/1990", text(personal, R.id.btnBirthDate));
        click(personal, R.id.btnContinue);

        Activity summary = next();
        assertTrue(summary instanceof SummaryActivity);
        String shown = texts(summary);
        assertTrue(shown, shown.contains("ERIKA\nMUSTERMANN\nSTADT BERLIN\n5/5/1990\nValid\nFRIEDRICHSTRASSE\n12\n10117\nBERLIN\n"));
        assertTrue(shown, shown.contains("GERMANY\nID Card\nL01X00T47\nMS\n"));
    }
}
