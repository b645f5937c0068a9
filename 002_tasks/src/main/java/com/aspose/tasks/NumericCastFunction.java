package com.aspose.tasks;

class NumericCastFunction extends FunctionToken {
  public NumericCastFunction() {
    super(StringDecoder.decode(new byte[]{}));
  }

  @Override
  public TypedValue copy() {
    return new NumericCastFunction();
  }

  @Override
  public Object evaluate(Object context) {
    try {
      FormulaEvaluator evaluator = new FormulaEvaluator(getArguments().get(0).getItems());
      Object o = evaluator.evaluate(context);
      return Double.valueOf(toDouble2(o));
    } catch (RuntimeException e) {
      throw new ProjectDataException(getFunctionName());
    }
  }

  @Override
  protected int defaultArgumentCount() {
    return 1;
  }
}
