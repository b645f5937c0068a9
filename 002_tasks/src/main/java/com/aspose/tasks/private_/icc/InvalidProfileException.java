/*
 * Profile-level exception; an ApplicationException subtype with no added members.
 */
package com.aspose.tasks.private_.icc;

import com.aspose.tasks.private_.ms.System.ApplicationException;

public class InvalidProfileException
		extends
			ApplicationException {
}
