/*
 * Declares one test on a string token, reporting whether it matches.
 */
package com.aspose.tasks;

interface StringPredicate {
    boolean matches(String token);
}
