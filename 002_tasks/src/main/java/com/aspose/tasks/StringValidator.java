package com.aspose.tasks;

/**
 * Allows for data validation
 */

interface StringValidator {
    boolean isValid(String value);
}
