// Stand-in for the Talbemex reader SDK (proprietary, not served): string helpers of the stand-in.
package com.talbemex.dms.internal;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Pads with leading zeros to the length; a longer value is returned as it is.
     */
    public static String padToLength(String value, int length) {
        StringBuilder padded = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            padded.append('0');
        }
        return padded.append(value).toString();
    }

    /**
     * The GS1 mod-10 check digit of the given digits (weights 3 and 1, starting with 3 at the
     * right).
     */
    public static int gs1CheckDigit(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit * 3 : digit;
        }
        return (10 - sum % 10) % 10;
    }
}
