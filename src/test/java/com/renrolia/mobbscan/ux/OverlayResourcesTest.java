/*
 * Robolectric tests of UI overlays and resources. They cover the border Paint that PaintUtil
 * recolours, the square window FaceVideoFeedbackView reports, every id in R resolving to its own
 * type and name, and the clear zone DetectorView reports from the camera screen layout. Each view
 * test attaches its listener, forces a size with EXACTLY measure specs, lays the view out and then
 * draws it into a bitmap canvas of that size. The assertions rely on that draw call having made
 * the callback.
 */
package com.renrolia.mobbscan.ux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;

import com.renrolia.mobbscan.ux.utils.PaintUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayResourcesTest {

    /**
     * Resources of the Robolectric application, used by both the PaintUtil test and the R test.
     */
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void videoFeedbackBorderTurnsGreenOnSuccessAndRedOnFailure() {
        PaintUtil paintUtil = new PaintUtil(resources);
        // The paint starts in the colour of the given colour resource, before any result is
        // applied.
        Paint border = paintUtil.createStrokePaint(R.color.face_video_recording_border, 4f);
        assertEquals(0xFFFFFFFF, border.getColor());

        // changePaintColorToResult is expected to change the given Paint itself, so the colour is
        // read from border after each call.
        paintUtil.changePaintColorToResult(border, true);
        assertEquals(0xFF4CAF50, border.getColor());
        paintUtil.changePaintColorToResult(border, false);
        assertEquals(0xFFF44336, border.getColor());
    }

    /** In a view wider than tall the video face window still fits, and is reported left, top, right, bottom. */
    @Test
    public void videoFeedbackReportsAWindowInsideALandscapeView() {
        FaceVideoFeedbackView overlay = new FaceVideoFeedbackView(Robolectric.setupActivity(Activity.class));
        // The listener fills this array. If it is never called, all four entries stay 0, and the
        // end > start check below fails.
        final int[] window = new int[4];
        overlay.setClippedRectPositionListener(new FaceVideoFeedbackView.ClippedRectPositionListener() {
            @Override
            public void onPositionChanged(int startX, int startY, int endX, int endY, int viewWidth, int viewHeight) {
                window[0] = startX;
                window[1] = startY;
                window[2] = endX;
                window[3] = endY;
            }
        });
        // The EXACTLY specs force 800 by 480, whatever size the view would choose for itself.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        overlay.layout(0, 0, 800, 480);

        overlay.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));

        assertTrue(window[0] >= 0 && window[1] >= 0 && window[2] <= 800 && window[3] <= 480);
        // End minus start is equal in both directions, so the window is square.
        assertEquals(window[2] - window[0], window[3] - window[1]);
        assertTrue(window[2] > window[0]);
    }

    /** The hand-made R holds fixed numbers: each must name the resource of its own type and name. */
    @Test
    public void everyFixedIdNamesItsResource() throws IllegalAccessException {
        // Each nested class of R is one resource type, such as color or layout, and each field is
        // an id read with getInt(null) as a static int. For example,
        // R.color.face_video_recording_border must resolve to color/face_video_recording_border.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }

    /** The SDK camera screen's overlay hands its clear zone (the document frame) to the detection track. */
    @Test
    public void cameraScreenOverlayReportsACentredClearZoneWhenDrawn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The layout and the view id come from the SDK UI module's R, not from this package's R.
        // Inflating with a null parent attaches the view to nothing.
        View screen = LayoutInflater.from(activity).inflate(com.renrolia.mobbscan.api.ui.R.layout.activity_mobbscan_camera, null);
        DetectorView overlay = screen.findViewById(com.renrolia.mobbscan.api.ui.R.id.detectorView);
        final float[] zone = new float[4];
        overlay.setMarginsListener(new OnMarginsUpdates() {
            @Override
            public void onUpdate(float marginLeft, float marginTop, float marginRight, float marginBottom) {
                zone[0] = marginLeft;
                zone[1] = marginTop;
                zone[2] = marginRight;
                zone[3] = marginBottom;
            }
        });
        // The screen is sized to the display that Robolectric reports.
        int width = resources.getDisplayMetrics().widthPixels;
        int height = resources.getDisplayMetrics().heightPixels;
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);

        screen.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));

        // Right and bottom are checked as positions from the left and top edges. Left plus right
        // equal to the width, within 1 pixel, means equal gaps on both sides, so the zone is
        // centred across; for a width of 1080, a left of 60 needs a right of 1020.
        assertTrue(zone[0] > 0 && zone[2] < width && zone[1] > 0 && zone[3] < height);
        assertEquals(width, zone[0] + zone[2], 1f);
        assertTrue(zone[3] > zone[1]);
    }
}
