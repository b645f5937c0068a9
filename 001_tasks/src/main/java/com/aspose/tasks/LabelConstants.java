/*
 * Holds one shared string constant built from a character array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

class LabelConstants
{
	public static final String LABEL = StringUtil.fromChars(new char[] {  });
}
