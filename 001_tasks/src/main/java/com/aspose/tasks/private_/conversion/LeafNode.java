/*
 * Represents one position of the content model as a leaf of the syntax tree used to build the
 * position sets.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A syntax tree leaf: one position of the content model.
 */
public class LeafNode extends SyntaxNode {
	private int position;

	public LeafNode(int position) {
		this.position = position;
	}

	public final int getPosition() {
		return position;
	}

	@Override
	public void expandTree(BinaryNode parent, ExpansionContext symbols, SymbolTable positions) {
		// A leaf stands for itself and has nothing to expand.
	}

	@Override
	public void computePositions(PositionSet firstPositions, PositionSet lastPositions, PositionSet[] followPositions) {
		// The leaf is both the first and the last position of its own subtree. It adds nothing to
		// followPositions, because the follow links come from the nodes that join leaves.
		firstPositions.set(position);
		lastPositions.set(position);
	}

	@Override
	public boolean isNullable() {
		// A leaf must consume one symbol, so it can never match an empty sequence.
		return false;
	}
}
