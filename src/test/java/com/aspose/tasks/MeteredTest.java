/*
 * Checks that a metered key pair with no server confirmation leaves licensing off: the library
 * reads as unlicensed before the key is set, after it is set, and after it is reset.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MeteredTest {

    @Test
    void aMeteredKeyThatNoServerConfirmsLeavesTheLibraryUnlicensed() throws Exception {
        Metered metered = new Metered();
        assertFalse(metered.isLicensed());

        metered.setMeteredKey("public", "private");
        assertFalse(metered.isLicensed());
        // With no confirmed key, reading the consumption credit fails with IllegalStateException
        // instead of returning a value.
        assertThrows(IllegalStateException.class, Metered::getConsumptionCredit);

        metered.resetMeteredKey();
        assertFalse(metered.isLicensed());
    }
}
