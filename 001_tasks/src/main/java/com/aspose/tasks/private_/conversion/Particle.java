package com.aspose.tasks.private_.conversion;

/**
 * The identity constraints in force for the current element, one a constraint.
 */
public class Particle {
}
