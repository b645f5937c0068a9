package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Minutes per day and per week read from a calendar's hours. */
class ElapsedTimeCalculatorTest {
    @Test
    void fractionalHoursKeepTheirMinutes() {
        ElapsedTimeCalculator calc = new ElapsedTimeCalculator();
        calc.setUnitHours(7.5);
        calc.setStartHours(37.5);
        assertEquals(450, calc.getUnitMinutes());
        assertEquals(2250, calc.getStartMinutes());
    }
}
