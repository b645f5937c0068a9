package com.aspose.tasks.exceptions;

import com.aspose.tasks.private_.codec.Marked;

/**
 * MissingManifestResourceException exception.
 */

@Marked
public class MissingManifestResourceException extends SystemException {}
