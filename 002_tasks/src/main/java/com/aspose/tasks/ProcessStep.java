/*
 * Abstract value type whose subclasses supply a single process action.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

abstract class ProcessStep extends ValueBase {
	public abstract void process();
}
