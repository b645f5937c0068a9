package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.ValueBase;


/**  
 Converts a value of one type to a value of another type.
 
 @param <T1> The type of the input value.
 @param <TResult> The type of the result.
*/
abstract class Converter3<T1, TResult> extends ValueBase {
    public abstract TResult convert(T1 input);
}
