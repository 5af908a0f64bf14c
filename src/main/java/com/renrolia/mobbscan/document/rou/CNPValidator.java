package com.renrolia.mobbscan.document.rou;

/**
 * Checks a Romanian personal numeric code (CNP): thirteen digits whose last one is the checksum of
 * the first twelve weighted by 279146358279, modulo 11, with a remainder of 10 written as 1.
 */
public class CNPValidator {

    private static final String WEIGHTS = "279146358279";

    public static boolean isValid(String cnp) {
        // Null, a length other than thirteen, any non-digit or a leading zero returns false. After
        // this check every index the loop reads exists.
        if (cnp == null || !cnp.matches("[1-9][0-9]{12}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length(); i++) {
            sum += (cnp.charAt(i) - '0') * (WEIGHTS.charAt(i) - '0');
        }
        // For example, 123456789012 weighs to 261, and 261 % 11 = 8, so 1234567890128 passes. The
        // sum stays under 600, so it cannot overflow.
        int check = sum % 11;
        if (check == 10) {
            check = 1;
        }
        return check == cnp.charAt(12) - '0';
    }
}
