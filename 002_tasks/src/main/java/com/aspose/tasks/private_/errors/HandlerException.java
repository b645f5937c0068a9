package com.aspose.tasks.private_.errors;

/**
 * Thrown when a record handler cannot play back its record.
 */
public class HandlerException extends com.aspose.tasks.private_.ms.System.Exception {
}
