package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;

        class RoundedDoubleConverter2 extends NamedFunction {
            public RoundedDoubleConverter2() {
                super(StringDecoder.decode(new byte[]{}));
            }

            @Override
            public Function copy() {
                return new RoundedDoubleConverter2();
            }

            @Override
            public Object getValue(Object row) {
                FormulaEvaluator evaluator = new FormulaEvaluator(getArgumentList().get(0).copy());
                Object value = evaluator.evaluate(row);

                return (value instanceof Double)
                        ? Double.valueOf(MathHelper.roundToEven(((Double) value).doubleValue()))
                        : value;
            }

            @Override
            protected int getArgCount() {
                return 1;
            }
        }
