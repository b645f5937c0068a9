package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.StringHelper;

class TextConstants {
	public static final String decodedText = StringHelper.decode(new char[] {});
}
