/*
 * Formula function taking one argument. It evaluates that argument's tokens with a new
 * FormulaEvaluator against the same context, passes a Double result through
 * MathHelper.roundToEven, and returns any other result unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

class RoundingFunction3 extends FunctionToken {
   public RoundingFunction3() {
      super(StringDecoder.decode(new byte[]{}));
   }

   @Override
   public TypedValue copy() {
      return new RoundingFunction3();
   }

   @Override
   public Object evaluate(Object context) {
      FormulaEvaluator evaluator = new FormulaEvaluator(this.getArguments().get(0).getItems());
      Object res = evaluator.evaluate(context);
      return res instanceof Double ? MathHelper.roundToEven((Double)res) : res;
   }

   @Override
   protected int defaultArgumentCount() {
      return 1;
   }
}
