package com.aspose.tasks;

import com.aspose.tasks.private_.codec.AsyncDelegate;

/**
 * This class is delegate for parse error callback
 */
public abstract class ParseErrorCallback extends AsyncDelegate {
	public abstract Object invoke(Object sender, ParseErrorArgs e);
}
