package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
 * Formula function that applies MathUtil.sign to its single numeric argument.
 */  
class NumericFunction3 extends NamedFunction {
	public NumericFunction3() {
		super(StringDecoder.decode(new byte[]{}));
	}
	
	@Override
	public com.aspose.tasks.Function copy() {
		return new NumericFunction3();
  	}
  
		@Override
		public Object getValue(Object value) {
			FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().get(0).getExpression());
			Object argValue = evaluator.evaluate(value);
			if (!(argValue instanceof Double)) {
				throw new ProjectDataException(getEmptyText());
			}
			return TypeUtil.box(MathHelper.sign((Double)argValue));
		}
		
		@Override
		protected int getArgCount() {
			return 1;
		}
	
}
