package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

        class DoubleConverter extends NamedFunction {
            public DoubleConverter() {
                super(StringDecoder.decode(new byte[]{}));
            }

            @Override
            public Function copy() {
                return new DoubleConverter();
            }

            @Override
            public Object getValue(Object row) {
                try {
                    return (double) TypeUtil.toInt(MathHelper.toDecimal(getArgAsDouble(row)), 14);
                } catch (RuntimeException e) {
                    throw new ProjectDataException(getEmptyText());
                }
            }

            @Override
            protected int getArgCount() {
                return 1;
            }
        }
