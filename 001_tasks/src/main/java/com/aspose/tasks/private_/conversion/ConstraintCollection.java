package com.aspose.tasks.private_.conversion;

/**
 * Where the content-model match of the current element stands.
 */
public class ConstraintCollection {
}
