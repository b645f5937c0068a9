/*
 * Base I/O exception of this package, built on SystemException; the no-argument form supplies a
 * generic message.
 */
package com.aspose.tasks.private_.io;

import com.aspose.tasks.exceptions.SystemException;

public class IOException2 extends SystemException {
    public IOException2() {
        super("I/O error occurred.");
    }

    public IOException2(String message) {
        super(message);
    }

    public IOException2(String message, Throwable cause) {
        super(message, cause);
    }
}
