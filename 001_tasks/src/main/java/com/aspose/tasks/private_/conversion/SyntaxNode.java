/*
 * Declares the operations each content-model syntax node provides. Only isRange has a default,
 * false, so a node counts as a range only where a subclass overrides it. followPositions is an
 * array with one set for each position.
 */
package com.aspose.tasks.private_.conversion;

/**
 * A node of the syntax tree of a content model. expandTree replaces the wildcard leaves by the
 * positions they stand for; computePositions gathers the positions that may come first and last
 * in the node and, for each position, those that may follow it.
 */
public abstract class SyntaxNode {
	public abstract void expandTree(BinaryNode parent, ExpansionContext symbols, SymbolTable positions);

	public abstract void computePositions(PositionSet firstPositions, PositionSet lastPositions, PositionSet[] followPositions);

	public abstract boolean isNullable();

	/**
	 * True for a node that counts the occurrences of its parent's left child.
	 */
	public boolean isRange() {
		return false;
	}
}
