package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


/**
 * This class is delegate for parse error callback
 */
public abstract class ParseErrorCallback extends ValueBase {
	public abstract Object invoke(Object sender, ParseErrorArgs e);
}
