/*
 * Holds a shared string constant built from a character array through StringUtil.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class TextConstants {
	public static final String decodedText = StringUtil.fromChars(new char[] {});
}
