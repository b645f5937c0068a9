package com.aspose.tasks;

import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.DateTimeValue;

class CurrentDateFunction extends FormulaFunction {
  private static final String NAME = ByteArrays.decode(new byte[] { });

  public CurrentDateFunction() {
    super(NAME);
  }

  @Override
  public FieldValue self() {
    return new CurrentDateFunction();
  }

  @Override
  public Object evaluate(Object context) {
    return TypeUtil.box(DateTimeValue.now());
  }
}
