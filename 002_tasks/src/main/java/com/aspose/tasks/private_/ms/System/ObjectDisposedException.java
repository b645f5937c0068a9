/*
 * Invalid-operation exception for use of an object after disposal, which can name that object in
 * its message.
 */
package com.aspose.tasks.private_.ms.System;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;

public class ObjectDisposedException extends InvalidOperationException {
	private String objectName;

	private ObjectDisposedException() {
		// This constructor is private, so outside callers must pass an object name, which may be
		// null.
		this(null, "Cannot access a disposed object.");
	}

	public ObjectDisposedException(String objectName) {
		this(objectName, "Cannot access a disposed object.");
	}

	public ObjectDisposedException(String objectName, String message) {
		super(message);
		this.objectName = objectName;
	}

	@Override
	public String getMessage() {
		// The name is appended on a new line only when non-empty; for example, the name "s" adds
		// "\nObject name: 's'." after the base message.
		if ((objectName != null) && (objectName.length() > 0)) {
			return super.getMessage() + "\n" + StringUtil.format("Object name: '{0}'.", objectName);
		}
		return super.getMessage();
	}
}
