/*
 * Samples the uniform and normal distributions many times and checks their ranges and statistics.
 * It also checks the normal quantile function against standard table values.
 */
package com.aspose.tasks.private_.distributions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The duration distributions a risk analysis draws from (0 uniform, 1 normal). */
class DistributionTest {
    @Test
    void uniformDrawsStayBetweenOptimisticAndPessimistic() {
        Distribution uniform = Distribution.create(0);
        for (int i = 0; i < 1000; i++) {
            double value = uniform.sample(90, 8, 10, 12, 10);
            // The upper bound is exclusive, so draws fall in [8, 12).
            assertTrue(value >= 8 && value < 12, "draw " + value);
        }
        // Code 2 maps to no distribution.
        assertThrows(IllegalArgumentException.class, () -> Distribution.create(2));
    }

    @Test
    void normalQuantileMatchesTheStandardTable() {
        assertEquals(0.0, NormalDistribution.quantile(0.5), 1e-9);
        assertEquals(1.959964, NormalDistribution.quantile(0.975), 1e-6);
        assertEquals(-2.326348, NormalDistribution.quantile(0.01), 1e-6);
        assertEquals(2.575829, NormalDistribution.quantile(0.995), 1e-6);
    }

    @Test
    void normalDrawsPutTheConfidenceLevelBetweenOptimisticAndPessimistic() {
        Distribution normal = Distribution.create(1);
        int n = 20000;
        int inside = 0;
        double sum = 0;
        for (int i = 0; i < n; i++) {
            double value = normal.sample(90, 8, 10, 12, 10);
            sum += value;
            if (value >= 8 && value <= 12) {
                inside++;
            }
        }
        assertEquals(10.0, sum / n, 0.1);
        // With 20,000 draws, the inside fraction has a standard error near 0.002, so a 0.02
        // tolerance keeps chance from failing the test. A first argument of 90 should put about
        // 90% of draws in [8, 12].
        assertEquals(0.90, (double) inside / n, 0.02);
        assertEquals(0.0, normal.sample(99, 0, 0, 0.1, -50), 0.0);
    }
}
