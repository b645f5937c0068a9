package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class ValueTripleConverter extends NamedFunction {

  public ValueTripleConverter() {
    super(StringDecoder.decode(new byte[] {}));
  }

  @Override
  public Function copy() {
    return new ValueTripleConverter();
  }

  @Override
  public Object getValue(Object contextObject) {
    try {
      short year = TypeUtil.toShort(Double.valueOf(
          ((Double) new FormulaEvaluator(getArgumentList().getAt(0).getExpression()).evaluate(contextObject))
              .doubleValue()), 14);
      if (MathHelper.abs(year) > 9999) {
        throw new FormatException();
      }

      int month = TypeUtil.toInt(Double.valueOf(
          ((Double) new FormulaEvaluator(getArgumentList().getAt(1).getExpression()).evaluate(contextObject))
              .doubleValue()), 14);
      if (month > 32767) {
        throw new FormatException();
      }

      int day = TypeUtil.toInt(Double.valueOf(
          ((Double) new FormulaEvaluator(getArgumentList().getAt(2).getExpression()).evaluate(contextObject))
              .doubleValue()), 14);
      if (day > 32767) {
        throw new FormatException();
      }

      return new DateTimeValue(1, 1, 1, year, month, day);
    } catch (final RuntimeException ex) {
      throw new ProjectDataException(getEmptyText());
    }
  }

  @Override
  protected int getArgCount() {
    return 3;
  }
}
