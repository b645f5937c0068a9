package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

/**
 * MissingManifestResourceException exception.
 */

@ClrExceptionMarker
public class MissingManifestResourceException extends SystemException {}
