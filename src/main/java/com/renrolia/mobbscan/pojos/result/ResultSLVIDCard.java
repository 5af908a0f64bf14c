package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.tools.StringMatching;

/**
 * Shared base for the Salvadoran ID cards, adding the surname preference used when merging front
 * and back.
 */
public abstract class ResultSLVIDCard extends ResultIDCard{

    /**
     * Calculates if the last name of the front of the ID Card is better than the last name in the back
     *
     * @param backSurname  Last name from the back
     * @param frontSurname Last name from the front
     * @return True if front is better. False otherwise
     */
    @Override
    protected boolean frontSurnameIsBetter(String backSurname, String frontSurname) {
        // Priority: an Ñ present only on the front wins outright; otherwise the front wins if it
        // extends the back or matches it at a rate of 85 or more, or if only the front is
        // non-empty.
        boolean isBetter = false;
        if (frontSurname != null && backSurname != null)
            if (frontSurname.contains("Ñ") && !backSurname.contains("Ñ"))
                return true;
        if (!isEmpty(backSurname) && !isEmpty(frontSurname))
            if (frontSurname.startsWith(backSurname) || StringMatching.getMatchingRate(backSurname, frontSurname, nameIsTruncated()) >= 85)
                isBetter = true;
        if (isEmpty(backSurname) && !isEmpty(frontSurname))
            isBetter = true;
        return isBetter;
    }
}
