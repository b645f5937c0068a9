package com.aspose.tasks;

/**
 * Two editions; copyValues hands callers a cloned array of the constants.
 */
enum ProductEdition {
    /**
     * Professional edition.
     */
    Professional,
    /**
     * Enterprise edition.
     */
    Enterprise;

    public static ProductEdition[] copyValues() {
        return values().clone();
    }
}
