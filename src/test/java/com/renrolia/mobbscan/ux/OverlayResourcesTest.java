package com.renrolia.mobbscan.ux;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Paint;

import com.renrolia.mobbscan.ux.utils.PaintUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayResourcesTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void videoFeedbackBorderTurnsGreenOnSuccessAndRedOnFailure() {
        PaintUtil paintUtil = new PaintUtil(resources);
        Paint border = paintUtil.createStrokePaint(R.color.face_video_recording_border, 4f);
        assertEquals(0xFFFFFFFF, border.getColor());

        paintUtil.changePaintColorToResult(border, true);
        assertEquals(0xFF4CAF50, border.getColor());
        paintUtil.changePaintColorToResult(border, false);
        assertEquals(0xFFF44336, border.getColor());
    }

    /** The hand-made R holds fixed numbers: each must name the resource of its own type and name. */
    @Test
    public void everyFixedIdNamesItsResource() throws IllegalAccessException {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }
}
