/*
 * Walks the photo path once, with the camera shadow from DocumentJob that returns a JPEG of a
 * plain PAPER-coloured page. Each page is taken on the app's camera screen, which then closes. The
 * document screen then shows the photo and a success icon. Continue is enabled only after the back
 * page, and it opens the personal data once both page files are stored.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.modules.camera.view.CameraActivity;
import com.galvador.de.retailer.dev.modules.document.view.DocumentActivity;
import com.galvador.de.retailer.dev.modules.personaldata.view.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The photo path: a document without MRZ, each page photographed with the app's camera screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentPhotoJobTest extends DocumentJob {

    @Test
    public void bothPagesArePhotographedShownAndStoredThenContinueLeadsToPersonalData() {
        DocumentActivity document = documentScreen();
        click(document, R.id.btnNoMrzDocument);
        // The permissions and the back camera are in place before the front-side button opens the
        // camera.
        allowCamera();

        click(document, R.id.btnFrontSide);
        Activity camera = next();
        assertEquals(CameraActivity.class, camera.getClass());
        click(camera, R.id.btnTakePicture);
        assertTrue(camera.isFinishing());
        assertShowsThePhoto(document, R.id.btnFrontSide);
        assertEquals(View.VISIBLE, document.findViewById(R.id.iconSuccessFront).getVisibility());
        // The front page alone leaves Continue disabled.
        assertFalse(document.findViewById(R.id.btnContinue).isEnabled());

        click(document, R.id.btnBackSide);
        click(next(), R.id.btnTakePicture);
        assertShowsThePhoto(document, R.id.btnBackSide);
        assertEquals(View.VISIBLE, document.findViewById(R.id.iconSuccessBack).getVisibility());
        assertTrue(document.findViewById(R.id.btnContinue).isEnabled());

        // The stored activation holds the paths of both photos; a length above zero shows each
        // file was written with data.
        IDDocument stored = SimJobTest.storedActivation().getDocument();
        assertTrue(new File(stored.getDocumentFrontPath()).length() > 0);
        assertTrue(new File(stored.getDocumentBackPath()).length() > 0);

        click(document, R.id.btnContinue);
        assertEquals(PersonalActivity.class, next().getClass());
    }

    /**
     * Reads the middle pixel of the image a page button shows; each channel may differ from PAPER
     * by up to 12, because the camera delivers a JPEG at quality 90, so red 200 passes anywhere
     * from 188 to 212.
     */
    private static void assertShowsThePhoto(Activity screen, int id) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertEquals(Color.red(PAPER), Color.red(pixel), 12);
        assertEquals(Color.green(PAPER), Color.green(pixel), 12);
        assertEquals(Color.blue(PAPER), Color.blue(pixel), 12);
    }
}
