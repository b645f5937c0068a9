/*
 * Shared base of the curve tags: values starts empty, never null, until a subclass's read fills
 * it.
 */
package com.aspose.tasks.private_.icc;

/**
 * A tag holding a one-dimensional curve that maps 0..1 to 0..1.
 */
abstract class CurveTagBase extends ProfileTag {
	protected float[] values = new float[0];

	public float[] getValues() {
		return values;
	}

	public abstract boolean isIdentity();

	public abstract float evaluate(float v);
}
