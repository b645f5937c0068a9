/*
 * Two license levels; getValues returns a fresh copy of the constant array.
 */
package com.aspose.tasks;

enum LicenseType {

    Professional,

    Enterprise;

    public static LicenseType[] getValues() {
        return (LicenseType[])values().clone();
    }
}
