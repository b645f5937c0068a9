/*
 * Formula function that reads its arguments as condition and result pairs and evaluates the result
 * of the first condition whose value is a negative Double. Conditions of any other type, or not
 * negative, are skipped, and 0.0 is returned when no pair matches.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class IfNegativeFunction extends FunctionToken {
  private static final String NAME = StringDecoder.decode(new byte[] { });
  private static final int ARITY = 2;

  public IfNegativeFunction() {
    super(NAME);
  }

  @Override
  public TypedValue copy() {
    return new IfNegativeFunction();
  }

  @Override
  public Object evaluate(Object context) {
    // Steps by two over the pairs; for arguments (3, 7, -2, 9) the first condition is not
    // negative, the second is, so 9 is returned.
    for (int i = 0; i < getArguments().size(); i += 2) {
      Object condition =
        new FormulaEvaluator(getArguments().get(i).getItems()).evaluate(context);

      if (condition instanceof Double) {
        if (((Double) condition).doubleValue() < 0) {
          return new FormulaEvaluator(getArguments().get(i + 1).getItems()).evaluate(context);
        }
      }
    }
    // Also the result when the function has no arguments.
    return TypeUtil.box(0.0);
  }

  @Override
  protected int defaultArgumentCount() {
    return Integer.MAX_VALUE;
  }

  @Override
  public int getArgumentCount() {
    return ARITY;
  }
}
