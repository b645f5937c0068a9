/*
 * Converts between integer unit codes 0 to 4 and their names, and maps the same codes to hash
 * algorithm instances. nameOf switches on the code directly, while codeOf maps a name through its
 * position in codeMap. Any value outside the five known cases throws TasksException in all three
 * lookups.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.crypto.SecondHashAlgorithm;
import com.aspose.tasks.private_.crypto.FourthHashAlgorithm;
import com.aspose.tasks.private_.crypto.ThirdHashAlgorithm;
import com.aspose.tasks.private_.crypto.FirstHashAlgorithm;

class TimeUnitCodes {
    public static final String defaultName = StringDecoder.decode(new byte[]{});
    private static final NameTable codeMap = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Any code outside 0 to 4, negative ones included, throws TasksException.
     */
    public static String nameOf(int code) {
        switch (code) {
            case 0:
                return StringDecoder.decode(new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{});
            default:
                throw new TasksException(StringUtil.concat(new String[]{}));
        }
    }

    public static int codeOf(String name) {
        // The position of the name in codeMap is the code itself, so the table's order must match
        // the codes. Any other index throws TasksException.
        switch (codeMap.indexOf(name)) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw new TasksException(StringUtil.concat(new String[]{}));
        }
    }

    /**
     * Returns the result of the matching create factory. Code 4 uses the base
     * HashAlgorithm.create, and other codes throw TasksException.
     */
    public static HashAlgorithm getUnitType(int unit) {
        switch (unit) {
            case 0:
                return FirstHashAlgorithm.create();
            case 1:
                return SecondHashAlgorithm.create();
            case 2:
                return ThirdHashAlgorithm.create();
            case 3:
                return FourthHashAlgorithm.create();
            case 4:
                return HashAlgorithm.create();
            default:
                throw new TasksException(StringUtil.concat(new String[]{}));
        }
    }
}
