package com.renrolia.mobbscan.pojos.result;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The front side of a Mexican ID card merged into the result that holds its back side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultMEXIDCardTest {

    @Test
    public void frontWithASingleSurnameWordMergesWithoutFailing() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        ResultMEXIDCard result = new ResultMEXIDCard();
        // The full surname and its two parts are set separately on the back side's document.
        result.getDocument().setSurname("GOMEZ VELAZQUEZ");
        result.getDocument().setFirstSurname("GOMEZ");
        result.getDocument().setSecondSurname("VELAZQUEZ");

        // The front read only one surname word, one edit away from the first surname.
        MEXIDCard frontCard = new MEXIDCard();
        frontCard.setSurname("GOMES");
        IDDocumentHelper front = new IDDocumentHelper(frontCard);
        // Set by hand rather than computed: GOMES to GOMEZ is one substitution, so distance 1.
        front.getDistances().setSurnameDistance(1);
        result.fillDocumentWithFrontSide(front);

        // The one-word front surname must leave the two-word surname from the back side in place.
        assertEquals("GOMEZ VELAZQUEZ", result.getDocument().getSurname());
    }
}
