package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ConvertingFunction extends NamedFunction {
  public ConvertingFunction() {
    super(StringDecoder.decode(new byte[]{}));
  }

  @Override
  public Function copy() {
    return new ConvertingFunction();
  }

  @Override
  public Object getValue(Object context) {
    FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().getItem(0).copy());
    Object result = evaluator.evaluate(context);
    return result instanceof Double
        ? TypeUtil.box(MathHelper.roundToEven(((Double) result).doubleValue()))
        : result;
  }

  @Override
  protected int getArgCount() {
    return 1;
  }
}
