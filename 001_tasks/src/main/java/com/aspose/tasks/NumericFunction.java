/*
 * Evaluates its one argument against the given context with an ExpressionEvaluator and turns a
 * Double result into a boxed int through MathHelper.round.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class NumericFunction extends FormulaFunction {
  public NumericFunction() {
    super(StringDecoder.decode(new byte[] {}));
  }


  /**
   * Returns a fresh instance instead of this one, so callers get a separate object.
   */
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
      int i = MathHelper.round(((Double) value).doubleValue());
      return TypeUtil.box(i);
    }
    // Any other result, including null, fails with InvalidDataException built from the function's
    // name list.
    throw new InvalidDataException(getNameList());
  }

  @Override
  protected int getArgCount() {
    return 1;
  }
}
