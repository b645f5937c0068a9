/*
 * Maps integer field type codes to other codes and answers whether a code has a fixed size and
 * what that size is. getTypeCode's outputs 5, 19 and 11 are fixed-size codes for the other two
 * methods, while its outputs 29 and 8 are not.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class FieldTypeInfo {
    /**
     * Only codes accepted by hasFixedSize get a specific value: 5 gives 8, 19 gives 4 and 72 gives
     * 16. Every other code, including 0, 8 and 29, ends at Integer.MAX_VALUE.
     */
    static int getFieldSize(int fieldType) {
        if (FieldTypeInfo.hasFixedSize(fieldType)) {
            switch (fieldType) {
                case 5: {
                    return 8;
                }
                case 3:
                case 4:
                case 19: {
                    return 4;
                }
                case 2:
                case 11:
                case 18: {
                    return 2;
                }
                case 0:
                case 8:
                case 29: {
                    return Integer.MAX_VALUE;
                }
                case 72: {
                    return 16;
                }
            }
        }
        return Integer.MAX_VALUE;
    }

    static int getTypeCode(int fieldType) {
        switch (fieldType) {
            case 1: 
            case 6: {
                return 5;
            }
            case 2: 
            case 4: 
            case 7: {
                return 19;
            }
            case 3: {
                return 29;
            }
            case 5: {
                return 11;
            }
            case 8: {
                return 8;
            }
        }
        // Any code outside 1 to 8 reaches this exception.
        throw new ProjectOnlineException(StringUtil.concat(new String[]{}));
    }

    static boolean hasFixedSize(int fieldType) {
        switch (fieldType) {
            case 0: 
            case 8: 
            case 29: {
                return false;
            }
            case 2:
            case 3:
            case 4:
            case 5:
            case 11:
            case 18:
            case 19:
            case 72: {
                return true;
            }
        }
        return false;
    }
}
