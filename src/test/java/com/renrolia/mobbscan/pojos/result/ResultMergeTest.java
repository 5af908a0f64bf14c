/*
 * Checks that the result classes keep fields already set when building their document from a
 * scanned side. ResultESPIDCardTIE and ResultNIECard are built for the FRONT side from an NIECard2
 * whose front part is null. ResultSLVIDCardV1 is filled from a front that has a name but no
 * surname. The logger creator is reset before each test.
 */
package com.renrolia.mobbscan.pojos.result;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Results built from one scanned side, or merged with the other side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultMergeTest {

    @Before
    public void setUp() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
    }

    /**
     * Name and surname are set on the card itself while its front part is null. A FRONT-side
     * result therefore has no front part to read, and it must still carry these common fields.
     */
    private NIECard2 nieCardWithoutFront() {
        NIECard2 card = new NIECard2();
        card.setName("ANA");
        card.setSurname("GARCIA LOPEZ");
        card.setFront(null);
        return card;
    }

    @Test
    public void tieFrontSideWithoutFrontPartKeepsTheCommonFields() {
        ResultESPIDCardTIE result = new ResultESPIDCardTIE(nieCardWithoutFront(), MobbScanDocumentSide.FRONT);

        assertEquals("ANA", result.getDocument().getName());
    }

    @Test
    public void nieFrontSideWithoutFrontPartKeepsTheCommonFields() {
        ResultNIECard result = new ResultNIECard(nieCardWithoutFront(), MobbScanDocumentSide.FRONT);

        assertEquals("GARCIA LOPEZ", result.getDocument().getSurname());
    }

    @Test
    public void slvFrontWithoutSurnameKeepsTheBackSurname() {
        ResultSLVIDCardV1 result = new ResultSLVIDCardV1();
        // This surname stands for what the back side supplied before the front is merged in.
        result.getDocument().setSurname("MARTINEZ LOPEZ");

        // The front OCR read the name but no surname, and no distances were recorded.
        SLVIDCardV1 front = new SLVIDCardV1();
        front.setName("JOSE");
        // The merge must leave the existing surname in place, because the front carries none.
        result.fillDocumentWithFrontSide(front);

        assertEquals("MARTINEZ LOPEZ", result.getDocument().getSurname());
    }
}
