package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.ValueBase;

public abstract class Predicate<T> extends ValueBase
{
	/** 
	 Determines whether the value meets the conditions of the predicate
	
	 @param value The value to test.
	 @return <c>true</c> if the value meets the predicate conditions;<c>false</c> in other cases.
	*/
	public abstract boolean test(T value);
}
