package com.galvador.de.retailer.dev.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.document.view.DocumentActivity;
import com.galvador.de.retailer.dev.modules.mrzscan.view.MRZScanActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The steps from the launcher to the document screen (log in as shop.berlin, welcome, a new SIM of
 * the backend's data), with the device's camera permissions granted and a back camera that
 * photographs a document.
 */
@Config(shadows = DocumentJob.PhotographingCamera.class)
public abstract class DocumentJob extends AppJob {

    /** The colour of the document that the camera photographs. */
    protected static final int PAPER = Color.rgb(200, 40, 120);

    /** Robolectric's camera delivers an empty JPEG; this one delivers a photo of the document. */
    @Implements(Camera.class)
    public static class PhotographingCamera extends ShadowCamera {
        @RealObject
        Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 90 is lossy, so the checks on the shown photo allow 12 per colour
            // channel.
            photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the jpeg callback is called; shutter and raw never are. A null jpeg callback
            // throws here.
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    protected static Bitmap photo() {
        // Every pixel is PAPER, so any pixel of a scaled or cropped copy still shows the colour.
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PAPER);
        return photo;
    }

    /** Runs the app from the launcher to the document screen. */
    protected static DocumentActivity documentScreen() {
        return documentScreen("89494300001000000011", "12345678");
    }

    /** The same with the SIM card given: the last ten digits of its ICCID are typed, and its PUK. */
    protected static DocumentActivity documentScreen(String iccid, String puk) {
        Activity sim = SimJobTest.sim();
        // A 20-digit ICCID is typed as its characters 10 to 19. One shorter than ten characters
        // throws.
        type(sim, R.id.inputFullIccid, iccid.substring(10));
        type(sim, R.id.inputPuk, puk);
        click(sim, R.id.btnContinue);
        return (DocumentActivity) nextScreen();
    }

    /**
     * The MRZ scanner that the app started, created but not yet shown: showing it starts the SDK's
     * scan, which its licence refuses.
     */
    protected static MRZScanActivity mrzScanner() {
        // Runs the looper so the scanner's start is recorded before it is taken.
        idle();
        // This takes the intent off the started list; it is null when no screen was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MRZScanActivity.class, intent).create().get();
    }

    /** The user allows the camera and storage and the device has a back camera. */
    protected static void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as the back camera. Without it the device reports no camera.
        ShadowCamera.addCameraInfo(0, back);
    }
}
