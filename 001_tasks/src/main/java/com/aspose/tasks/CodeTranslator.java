/*
 * Translates between two integer code spaces: the external codes 1, 5, 7, 14 and 15 map to the
 * internal codes 0, 4, 3, 1 and 2, and toExternalCode reverses that mapping.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;


class CodeTranslator {
    private static final int[] validCodes = {};

    /**
     * True when the code appears in validCodes; the int is boxed to match the wrapped array
     * elements.
     */
    static boolean isValidCode(int code) {
        return ArrayHelper.indexOf(ArrayHelper.wrap(validCodes), Integer.valueOf(code)) >= 0;
    }

    static int toInternalCode(int code) {
        switch (code) {
            case 1:
                return 0;
            case 5:
                return 4;
            case 7:
                return 3;
            case 14:
                return 1;
            case 15:
                return 2;
            // An unknown external code becomes 0, so a code such as 9 comes back from
            // toExternalCode as 1, not 9.
            default:
                return 0;
        }
    }

    static int toExternalCode(int code) {
        switch (code) {
            case 0:
                return 1;
            case 1:
                return 14;
            case 2:
                return 15;
            case 3:
                return 7;
            case 4:
                return 5;
            default:
                return 1;
        }
    }
}
