/*
 * Maps format positions 0 to 4 to names and to hash algorithm instances. indexOf turns a name's
 * position in NAMES into the same number, and nameOf returns a decoded name for a number.
 * serializerFor returns a newly created algorithm from the factory for that number. All three
 * methods throw TasksException for a number outside 0 to 4 or for a name that is not in the table.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.crypto.FirstHashAlgorithm;
import com.aspose.tasks.private_.crypto.FourthHashAlgorithm;
import com.aspose.tasks.private_.crypto.HashAlgorithm;
import com.aspose.tasks.private_.crypto.SecondHashAlgorithm;
import com.aspose.tasks.private_.crypto.ThirdHashAlgorithm;

class ProjectFormats {
    public static final String NAME = StringDecoder.decode(new byte[]{});
    /**
     * Because indexOf returns the table position unchanged, the order of these five names fixes
     * the format numbers.
     */
    private static final com.aspose.tasks.private_.util.NameTable NAMES = new com.aspose.tasks.private_.util.NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    public static String nameOf(int i) {
        switch (i) {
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
                // Any other value, including a negative one, throws.
                throw new TasksException(StringUtil.concat(new String[]{}));
        }
    }

    public static int indexOf(String name) {
        switch (NAMES.indexOf(name)) {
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
                // Any position outside 0 to 4, such as one for an unlisted name, throws.
                throw new TasksException(StringUtil.concat(new String[]{}));
        }
    }

    /**
     * For example, format 2 returns ThirdHashAlgorithm.create(), and format 4 returns the base
     * HashAlgorithm.create().
     */
    public static HashAlgorithm serializerFor(int format) {
        switch (format) {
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
