/*
 * Passes the flag values 0 and 1 through unchanged and rejects every other value with an
 * out-of-range exception.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;

class BitFlags {
    static int toBit(int flag) {
        switch (flag) {
            case 0:
                return 0;

            case 1:
                return 1;

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), flag, null);
        }
    }
}
