/*
 * Three read-only queries; implementations decide where the spaces and the version come from.
 */
package com.aspose.tasks.private_.icc;

/**
 * A profile as one side of a conversion: the colour space it takes in, the one it gives out, and
 * whether it is a version 4 profile.
 */
interface ProfileDescriptor {
	int getInputSpace();

	int getOutputSpace();

	boolean isVersion4();
}
