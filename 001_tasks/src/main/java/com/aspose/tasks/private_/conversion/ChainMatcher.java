/*
 * Binary syntax node for a left-nested chain of ChainMatcher nodes; both position computation and
 * the nullability test walk the left spine in a loop. computePositions pushes a shallow Frame copy
 * per level onto an explicit stack and computes positions for the innermost non-chain left child.
 * It then unwinds level by level, computing each right child and merging PositionSets according to
 * nullability. isNullable walks the same spine downward and stops at the first level that decides
 * the answer.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.StructBase;
import com.aspose.tasks.private_.Collections.Generic.Stack;

public final class ChainMatcher extends BinaryNode {
	/**
	 * Per-level state. Copies are shallow, so a pushed frame and the live frame share the same
	 * PositionSet objects.
	 */
	private static class Frame extends StructBase<Object> {
		public ChainMatcher owner;

		public PositionSet left;

		public PositionSet right;

		public PositionSet leftMark;

		public PositionSet rightMark;

		public Frame() {
		}

		public Frame(ChainMatcher owner, PositionSet left, PositionSet right) {
			this.owner = owner;
			this.left = left;
			this.right = right;
			this.leftMark = null;
			this.rightMark = null;
		}

		public void copyTo(Frame other) {
			if (other == null)
				other = new Frame();
			other.owner = this.owner;
			other.left = this.left;
			other.right = this.right;
			other.leftMark = this.leftMark;
			other.rightMark = this.rightMark;
		}

		public Frame copy() {
			Frame f = new Frame();
			this.copyTo(f);
			return f;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(Object value) {
			this.copyTo((Frame) value);
		}

		private boolean sameAs(Frame other) {
			return ObjectEquality.areEqual(other.owner, this.owner) && ObjectEquality.areEqual(other.left, this.left)
					&& ObjectEquality.areEqual(other.right, this.right)
					&& ObjectEquality.areEqual(other.leftMark, this.leftMark)
					&& ObjectEquality.areEqual(other.rightMark, this.rightMark);
		}

		@Override
		public boolean equals(Object other) {
			if (ObjectEquality.referenceEquals(null, other))
				return false;
			if (ObjectEquality.referenceEquals(this, other))
				return true;
			if (!(other instanceof Frame))
				return false;
			return this.sameAs((Frame) other);
		}

	}

	/**
	 * A child level's right set is its parent's leftMark, so whatever the child unions into its
	 * right set lands in the parent's leftMark before the parent unwinds. Each leftMark is sized
	 * from the outermost right set, and each rightMark from the outermost left set.
	 */
	@Override
	public void computePositions(PositionSet left, PositionSet right, PositionSet[] leftExternals) {
		ChainMatcher matcher = this;
		Frame frame = new Frame(this, left, right);
		Stack stack = new Stack();
		// Walk down the left-nested chain iteratively, saving each frame
		for (;;) {
			frame.leftMark = new PositionSet(right.getCount());
			if (TypeUtil.isInstance(matcher.getLeftChild(), ChainMatcher.class)) {
				stack.push(frame.copy());
				matcher = (ChainMatcher) matcher.getLeftChild();
				frame = new Frame(matcher, frame.left, frame.leftMark);
			} else {
				break;
			}
		}

		matcher.getLeftChild().computePositions(frame.left, frame.leftMark, leftExternals);

		for (;;) {
			frame.rightMark = new PositionSet(left.getCount());
			matcher.getRightChild().computePositions(frame.rightMark, frame.right, leftExternals);

			// Range right children are left out of the merge into frame.left; they instead receive
			// a copy of frame.left as their marker below.
			if (matcher.getLeftChild().isNullable()) {
				if (!matcher.getRightChild().isRange()) {
					frame.left.union(frame.rightMark);
				}
			}
			if (matcher.getRightChild().isNullable()) {
				frame.right.union(frame.leftMark);
			}
			// nextPosition(-1) yields the first member and -1 ends the walk, so every position in
			// leftMark gets rightMark added to its leftExternals entry.
			int p = frame.leftMark.nextPosition(-1);
			while (p != -1) {
				leftExternals[p].union(frame.rightMark);
				p = frame.leftMark.nextPosition(p);
			}

			// frame.left is the same object at every level of the chain, so a copy is stored;
			// unions made later by outer levels do not change this marker.
			if (matcher.getRightChild().isRange()) {
				((TypedPair) matcher.getRightChild()).setMarker(frame.left.copy());
			}

			if (stack.size() == 0)
				break;
			((Frame) stack.pop()).copyTo(frame);
			matcher = ((Frame) frame).owner;
		}

	}

	/**
	 * Descends the left spine. A range right child whose first value equals TypeUtil.toDecimal(0,
	 * 9) makes the chain nullable at once, and a right child that is neither nullable nor a range
	 * makes it non-nullable. Otherwise the walk moves to the left child, and the first non-chain
	 * left child decides.
	 */
	@Override
	public boolean isNullable() {
		ChainMatcher matcher = this;
		for (;;) {
			if (matcher.getRightChild().isRange()) {
				CostValue p = ((TypedPair) matcher.getRightChild()).getFirst();
				if (CostValue.areEqual(p, TypeUtil.toDecimal(0, 9)))
					return true;
			}
			if (!matcher.getRightChild().isNullable() && !matcher.getRightChild().isRange())
				break;
			SyntaxNode pm = matcher.getLeftChild();
			matcher = TypeUtil.as(pm, ChainMatcher.class);
			if (matcher == null)
				return pm.isNullable();
		}
		return false;
	}

	@Override
	public void expandTree(BinaryNode left, ExpansionContext internalEpsilon, SymbolTable node) {
		expandChildren(left, internalEpsilon, node);
	}
}
