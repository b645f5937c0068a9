package com.aspose.tasks;

class LabelConstants
{
	public static final String LABEL = com.aspose.tasks.private_.runtime.StringUtil.fromChars(new char[] {  });
}
