package com.galvador.de.retailer.dev.modules.summary.service.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.common.model.Register;
import com.galvador.de.retailer.dev.modules.summary.service.SummaryServiceInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SummaryNetworkServiceTest extends BackendTest {

    private Object submit(String iccid, String puk, String token) throws InterruptedException {
        IDDocument document = new IDDocument();
        document.setName("ERIKA");
        document.setSurname("MUSTERMANN");
        Activation activation = new Activation();
        activation.setActivationId(UUID.randomUUID().toString());
        activation.setRetailerId("R1001");
        activation.setToken(token);
        activation.setIccid(iccid);
        activation.setPuk(puk);
        activation.setDocument(document);
        Register register = new Register();
        register.setActivation(activation);

        new SummaryNetworkService().submitData(register, new SummaryServiceInterface.OnSubmitResponseCallback() {
            @Override
            public void onSubmitResponse(Register.RegisterResponse response) {
                answer(response);
            }

            @Override
            public void onSubmitResponseFailed(int code) {
                answer(code);
            }
        });
        return next();
    }

    @Test
    public void submittedActivationIsPendingForReview() throws Exception {
        Register.RegisterResponse response = (Register.RegisterResponse) submit("89494300001000000011", "12345678", login().getToken());
        assertEquals("SIM_ACTIVATION_PENDING", response.getCode());
        assertEquals("1", response.getTimeToWait());
    }

    @Test
    public void wrongPukIsRejectedAndUnknownTokenRefused() throws Exception {
        Register.RegisterResponse response = (Register.RegisterResponse) submit("89494300001000000045", "00000000", login().getToken());
        assertEquals("SIM_ACTIVATION_REJECTED", response.getCode());
        assertEquals("PUK_CODE_DO_NOT_MATCH", response.getReason());
        assertEquals(401, submit("89494300001000000045", "45678901", "unknown"));
    }
}
