/*
 * Sequential int counter. nextValue returns the current value and then increments it, so new
 * Counter() yields 0, 1, 2. toString formats the value due next using the current culture.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.globalization.CultureInfo;

class Counter {
    public Counter(int n) {
        counter = n;
    }

    public Counter() {
        this(0);
    }


    private int counter;

    public final int nextValue() {
        return counter++;
    }

    public final void setCounter(int n) {
        counter = n;
    }

    @Override
    public String toString() {
        return IntParser.format(counter, CultureInfo.getCurrentCulture());
    }
}
