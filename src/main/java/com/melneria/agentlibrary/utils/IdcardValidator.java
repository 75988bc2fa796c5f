package com.melneria.agentlibrary.utils;

public class IdcardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    /** A 15-digit ID card number, or an 18-character one whose last character is its check code. */
    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) return false;
        if (idcard.matches("\\d{15}")) return true;
        if (!idcard.matches("\\d{17}[0-9Xx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        return Character.toUpperCase(idcard.charAt(17)) == CHECKS.charAt(sum % 11);
    }
}
