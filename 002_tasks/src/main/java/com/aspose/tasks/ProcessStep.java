package com.aspose.tasks;

import com.aspose.tasks.private_.budget.BaseStep;

abstract class ProcessStep extends BaseStep {
	public abstract void process();
}
