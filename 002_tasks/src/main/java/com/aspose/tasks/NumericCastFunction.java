package com.aspose.tasks;

class NumericCastFunction extends NamedFunction {
  public NumericCastFunction() {
    super(StringDecoder.decode(new byte[]{}));
  }

  @Override
  public Function copy() {
    return new NumericCastFunction();
  }

  @Override
  public Object getValue(Object context) {
    try {
      FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().getItem(0).copy());
      Object o = evaluator.evaluate(context);
      return Double.valueOf(toNumber(o).numericValue());
    } catch (RuntimeException e) {
      throw new ProjectDataException(getEmptyText());
    }
  }

  @Override
  protected int getArgCount() {
    return 1;
  }
}
