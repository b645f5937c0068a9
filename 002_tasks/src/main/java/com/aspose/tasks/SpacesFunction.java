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
   public Object apply(Object value) {
      FormulaEvaluator evaluator = new FormulaEvaluator(this.getArguments().getArgument(0).getExpression());
      Double count = (Double)evaluator.evaluate(value);
      if (count >= 0.0D) {
         return StringUtil.repeat(' ', count.intValue());
      } else {
         throw new InvalidDataException(this.functionName());
      }
   }

   @Override
   protected int requiredArgumentCount() {
      return 1;
   }
}
