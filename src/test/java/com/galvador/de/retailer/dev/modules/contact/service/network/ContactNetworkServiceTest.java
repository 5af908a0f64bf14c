/*
 * Sends a support message through ContactNetworkService and checks that the outcome depends on the
 * retailer identity held in the static Galvador fields. The message arguments stay the same across
 * both calls. The contact helper turns the success and failure callbacks into the strings "sent"
 * and "failed", which are read back through next().
 */
package com.galvador.de.retailer.dev.modules.contact.service.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.modules.contact.service.ContactServiceInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactNetworkServiceTest extends BackendTest {

    private Object contact() throws InterruptedException {
        new ContactNetworkService().contactWithSupport("SIM", "Die SIM lässt sich nicht aktivieren.", "laden@example.de", "015112345678",
                new ContactServiceInterface.OnContactResponseCallback() {
                    @Override
                    public void onContactResponse() {
                        answer("sent");
                    }

                    @Override
                    public void onContactResponseFailed() {
                        answer("failed");
                    }
                });
        return next();
    }

    @Test
    public void mailOfAKnownRetailerReachesSupport() throws Exception {
        // contactWithSupport takes no retailer argument, so these static fields must be set before
        // each call. The second call differs only in the id R9999 and is answered "failed".
        Galvador.KEY_RETAILER_ID = "R1001";
        Galvador.KEY_RETAILER_NAME = "Mobilfunk Berlin Mitte";
        assertEquals("sent", contact());
        Galvador.KEY_RETAILER_ID = "R9999";
        assertEquals("failed", contact());
    }
}
