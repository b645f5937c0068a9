package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundingFunction3 extends FormulaFunction {
   public RoundingFunction3() {
      super(StringDecoder.decode(new byte[]{}));
   }

   @Override
   public FieldValue self() {
      return new RoundingFunction3();
   }

   @Override
   public Object evaluate(Object context) {
      ExpressionEvaluator evaluator = new ExpressionEvaluator(this.getArguments().get(0).getTokens());
      Object res = evaluator.evaluate(context);
      return res instanceof Double ? MathHelper.roundToEven((Double)res) : res;
   }

   @Override
   protected int getArgCount() {
      return 1;
   }
}
