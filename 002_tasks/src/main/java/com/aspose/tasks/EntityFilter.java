package com.aspose.tasks;

/**
 * Filters TiffFields belonging to particular entity.
 */

interface EntityFilter {
    boolean accept(TiffField field);
}
