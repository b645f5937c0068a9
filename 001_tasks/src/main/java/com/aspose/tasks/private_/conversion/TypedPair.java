/*
 * Syntax-tree leaf that always reports itself as a range and carries two CostValues plus a
 * PositionSet marker. ChainMatcher stores the marker and tests first for nullability, and
 * expandTree resets first to TypeUtil.toDecimal(0, 9) when the given node's left child is
 * nullable.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;

public final class TypedPair extends LeafNode {
	public TypedPair(CostValue first, CostValue second) {
		this(-1, first.copy(), second.copy());
	}

	/**
	 * first and second are initialized before this body runs, because field initializers execute
	 * right after super, so copyTo has targets; the two-argument form passes tag -1.
	 */
	public TypedPair(int tag, CostValue first, CostValue second) {
		super(tag);
		first.copyTo(this.first);
		second.copyTo(this.second);
	}

	public final CostValue getSecond() {
		return second;
	}

	private CostValue second = new CostValue();

	public final CostValue getFirst() {
		return first;
	}

	private CostValue first = new CostValue();

	public final PositionSet getMarker() {
		return marker;
	}

	public final void setMarker(PositionSet value) {
		marker = value;
	}

	private PositionSet marker;

	@Override
	public boolean isRange() {
		return true;
	}

	@Override
	public void expandTree(BinaryNode left, ExpansionContext internalEpsilon, SymbolTable node) {
		SyntaxNode child = left.getLeftChild();
		if (child.isNullable()) {
			CostValue tmp = TypeUtil.toDecimal(0, 9);
			tmp.copyTo(first);
		}
	}

}
