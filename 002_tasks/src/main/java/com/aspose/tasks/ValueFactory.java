package com.aspose.tasks;

abstract class ValueFactory<T> {
    public abstract ExpressionNode create(T value);
}
