/*
 * Event argument that carries an XmlSchemaException and an integer severity to event handlers. The
 * one-argument constructor uses severity 0; the other takes the severity as given.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.exceptions.XmlSchemaException;
import com.aspose.tasks.private_.codec.EventArgs;

public class SchemaValidationError extends EventArgs {
    private XmlSchemaException exception;
    private int severity;

    public SchemaValidationError(XmlSchemaException exception) {
        this.exception = exception;
        severity = 0;
    }

    public SchemaValidationError(XmlSchemaException exception, int severity) {
        this.exception = exception;
        this.severity = severity;
    }

    public final int getSeverity() {
        return severity;
    }

    public final XmlSchemaException getException() {
        return exception;
    }
}
