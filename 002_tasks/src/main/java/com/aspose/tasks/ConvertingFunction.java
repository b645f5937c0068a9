/*
 * Evaluates the function's single argument as a sub-formula; a Double result is passed through
 * MathHelper.roundToEven and boxed again, and any other result type is returned unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ConvertingFunction extends FunctionToken {
  public ConvertingFunction() {
    super(StringDecoder.decode(new byte[]{}));
  }

  @Override
  public TypedValue copy() {
    return new ConvertingFunction();
  }

  @Override
  public Object evaluate(Object context) {
    FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
    Object result = evaluator.evaluate(context);
    return result instanceof Double
        ? TypeUtil.box(MathHelper.roundToEven(((Double) result).doubleValue()))
        : result;
  }

  @Override
  protected int defaultArgumentCount() {
    return 1;
  }
}
