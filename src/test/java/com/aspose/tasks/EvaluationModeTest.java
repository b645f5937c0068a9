/*
 * Checks that with no licence set the validator reports LicenseType.Evaluation. It also checks
 * that a ChecksumCounter keeps a count of zero yet reports not empty after an increment and a
 * stream update.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.aspose.tasks.private_.io.MemoryStream;
import org.junit.jupiter.api.Test;

/** Without a licence the library runs in evaluation mode, and the metered counter does not lift it. */
class EvaluationModeTest {

    @Test
    void noLicenceMeansEvaluation() {
        assertEquals(LicenseType.Evaluation, LicenseValidator.getLicenseType());
    }

    @Test
    void creditBalanceWithoutRunningMeterIsNotEmpty() {
        ChecksumCounter counter = new ChecksumCounter();
        // Neither increment nor updateStream raises the count here, as the first assertion shows.
        counter.increment();
        counter.updateStream(new MemoryStream(new byte[] {1, 2, 3}));
        assertEquals(0L, counter.getCount());
        assertFalse(counter.isEmpty());
    }
}
