package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class IfNegativeFunction extends FormulaFunction {
  private static final String NAME = StringDecoder.decode(new byte[] { });
  private static final int ARITY = 2;

  public IfNegativeFunction() {
    super(NAME);
  }

  @Override
  public FieldValue self() {
    return new IfNegativeFunction();
  }

  @Override
  public Object evaluate(Object context) {
    for (int i = 0; i < getArguments().size(); i += 2) {
      Object condition =
        new ExpressionEvaluator(getArguments().get(i).getTokens()).evaluate(context);

      if (condition instanceof Double) {
        if (((Double) condition).doubleValue() < 0) {
          return new ExpressionEvaluator(getArguments().get(i + 1).getTokens()).evaluate(context);
        }
      }
    }
    return TypeUtil.box(0.0);
  }

  @Override
  protected int getArgCount() {
    return Integer.MAX_VALUE;
  }

  @Override
  public int getArity() {
    return ARITY;
  }
}
