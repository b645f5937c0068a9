/*
 * Reads exactly like its parent; isAToB returning false swaps which curve set fills the input and
 * output tables, and validate accepts only the 'mBA ' type.
 */
package com.aspose.tasks.private_.icc;

/**
 * An 'mBA ' tag (lutBToAType): the reverse of 'mAB ', from the PCS side: B curves (one per input
 * channel), a 3x4 matrix, M curves, a color lookup table and A curves (one per output channel).
 */
class LutBToATag extends LutAToBTag {
	@Override
	protected boolean isAToB() {
		return false;
	}

	@Override
	protected void validate() {
		if (1833058592 != type) { // 'mBA '
			throw new InvalidProfileFormatException();
		}
	}
}
