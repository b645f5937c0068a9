package com.aspose.tasks;

import com.aspose.tasks.private_.budget.ResultBase;

abstract class ResultProvider<TResult> extends ResultBase
{
	public abstract TResult getResult();
}
