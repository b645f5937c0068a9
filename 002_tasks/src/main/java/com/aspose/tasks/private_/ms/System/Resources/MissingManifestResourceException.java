/*
 * Marks a missing manifest resource; it adds no members, so only the inherited no-argument
 * behaviour applies.
 */
package com.aspose.tasks.private_.ms.System.Resources;

import com.aspose.tasks.private_.ms.System.SystemException;
import com.aspose.tasks.private_.ms.System.ClrExceptionMarker;

@ClrExceptionMarker
public class MissingManifestResourceException extends SystemException {
}
