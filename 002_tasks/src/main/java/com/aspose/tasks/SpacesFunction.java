/*
 * A formula function that evaluates its single argument as a number and returns that many spaces.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class SpacesFunction extends FunctionToken {
   public SpacesFunction() {
      super(StringDecoder.decode(new byte[]{}));
   }

   @Override
   public TypedValue copy() {
      return new SpacesFunction();
   }

   @Override
   public Object evaluate(Object value) {
      FormulaEvaluator evaluator = new FormulaEvaluator(this.getArguments().get(0).getItems());
      // The argument must evaluate to a Double. intValue truncates, so 2.7 gives two spaces, and a
      // negative count throws InvalidDataException with the function name.
      Double count = (Double)evaluator.evaluate(value);
      if (count >= 0.0D) {
         return StringUtil.repeat(' ', count.intValue());
      } else {
         throw new InvalidDataException(this.getFunctionName());
      }
   }

   @Override
   protected int defaultArgumentCount() {
      return 1;
   }
}
