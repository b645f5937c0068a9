/*
 * A SystemException subtype reporting certificate password failures, created either without a
 * message or with one the caller supplies.
 */
package com.aspose.tasks.private_.ms.core.System.Security.Cryptography.X509Certificates;

import com.aspose.tasks.private_.ms.System.SystemException;

public class IncorrectCertificatePasswordException extends SystemException {
    public IncorrectCertificatePasswordException() {
    }

    public IncorrectCertificatePasswordException(String message) {
        super(message);
    }
}
