package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
   Converts its argument to a number rounded to 14 digits.
*/
class DoubleConverter4 extends FormulaFunction {
  public DoubleConverter4() {
    super(StringDecoder.decode(
    new byte[] {
    }));
  }

  @Override
  public FieldValue self() {
    return new DoubleConverter4();
  }

  @Override
  public Object evaluate(Object argumentList) {
    double result;
    try {
      result = TypeUtil.toDouble(MathHelper.roundToEven(evaluateFirstArg(argumentList)), 14);
    }
    catch (RuntimeException  e) {
      throw new InvalidDataException(getNameList());
    }

    return result;
  }

  @Override
  protected int getArgCount() {
    return 1;
  }
}
