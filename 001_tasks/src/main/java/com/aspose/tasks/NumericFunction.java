package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.IntMath;

class NumericFunction extends FormulaFunction {
  public NumericFunction() {
    super(StringHelper.decode(new byte[] {}));
  }


  @Override
  public FieldValue self() {
    return new NumericFunction();
  }

  // Evaluates the single argument and converts a numeric result to an integer value
  @Override
  public Object evaluate(Object context) {
    FormulaNode arg1 = getArguments().get(0).self();
    Object value = new ExpressionEvaluator(arg1).evaluate(context);
    if (value instanceof Double) {
      int i = IntMath.round(((Double) value).doubleValue());
      return TypeUtil.wrap(i);
    }
    throw new InvalidDataException(getNameList());
  }

  @Override
  protected int getArgCount() {
    return 1;
  }
}
