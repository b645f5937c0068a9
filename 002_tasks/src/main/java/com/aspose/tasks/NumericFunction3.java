/*
 * Formula function token with one argument: it evaluates that argument's items against the given
 * value and returns the sign of the resulting double, boxed.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
 * Formula function that applies MathUtil.sign to its single numeric argument.
 */  
class NumericFunction3 extends FunctionToken {
	public NumericFunction3() {
		super(StringDecoder.decode(new byte[]{}));
	}
	
	@Override
	public com.aspose.tasks.TypedValue copy() {
		return new NumericFunction3();
  	}
  
		@Override
		public Object evaluate(Object value) {
			FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
			Object argValue = evaluator.evaluate(value);
			// Any result that is not a Double, such as text or a boxed integer, raises
			// ProjectDataException naming the function.
			if (!(argValue instanceof Double)) {
				throw new ProjectDataException(getFunctionName());
			}
			return TypeUtil.box(MathHelper.sign((Double)argValue));
		}
		
		@Override
		protected int defaultArgumentCount() {
			return 1;
		}
	
}
