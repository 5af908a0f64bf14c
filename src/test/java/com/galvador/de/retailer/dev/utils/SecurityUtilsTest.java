/*
 * Builds a small JPEG in memory and sends its Base64 text through SecurityUtils.addImageUniqueID
 * twice. The EXIF image unique id is then read back from each result with ExifInterface. The test
 * expects 32 lower-case hex characters and a different id on each call for the same input.
 */
package com.galvador.de.retailer.dev.utils;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityUtilsTest {

    @Test
    public void eachImageGetsItsOwnUniqueIdInItsExif() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 all-black RGB image is enough to give a valid JPEG to start from.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        String image = Base64.getEncoder().encodeToString(jpeg.toByteArray());

        String first = uniqueId(SecurityUtils.addImageUniqueID(image, ""));
        String second = uniqueId(SecurityUtils.addImageUniqueID(image, ""));

        // The id is passed as the failure message, so a mismatch shows the value that was actually
        // written.
        assertTrue(first, first.matches("[0-9a-f]{32}"));
        assertNotEquals(first, second);
    }

    private static String uniqueId(String imageBase64) throws Exception {
        // The MIME decoder also accepts line breaks inside the Base64 text, which the basic
        // decoder would reject.
        byte[] image = Base64.getMimeDecoder().decode(imageBase64);
        return new ExifInterface(new ByteArrayInputStream(image)).getAttribute(ExifInterface.TAG_IMAGE_UNIQUE_ID);
    }
}
