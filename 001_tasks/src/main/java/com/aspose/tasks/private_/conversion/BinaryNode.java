/*
 * Holds the two children of a syntax tree node and expands them left before right, passing this
 * node to each child as its parent.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.Collections.Generic.Stack;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 * A syntax tree node with a left and a right child.
 */
public abstract class BinaryNode extends SyntaxNode {
	private SyntaxNode leftChild;
	private SyntaxNode rightChild;

	public final SyntaxNode getLeftChild() {
		return leftChild;
	}

	public final void setLeftChild(SyntaxNode value) {
		leftChild = value;
	}

	public final SyntaxNode getRightChild() {
		return rightChild;
	}

	public final void setRightChild(SyntaxNode value) {
		rightChild = value;
	}

	@Override
	public void expandTree(BinaryNode parent, ExpansionContext symbols, SymbolTable positions) {
		// The left child must be set; the right child may be null.
		leftChild.expandTree(this, symbols, positions);
		if (rightChild != null) {
			rightChild.expandTree(this, symbols, positions);
		}
	}

	/**
	 * Expands the children without recursing down the left side: a chain of nodes nested in their
	 * left children is walked with a stack, innermost first, and each level then expands its right
	 * child.
	 */
	protected final void expandChildren(BinaryNode parent, ExpansionContext symbols, SymbolTable positions) {
		// Order: first the leaf at the bottom of the left chain, then each right child from the
		// innermost node out to this one. The nested binary nodes on the chain are never passed to
		// expandTree themselves, and the parent argument goes unused. The call depth stays the
		// same however long the left chain grows.
		Stack stack = new Stack();
		BinaryNode node = this;
		while (TypeUtil.isInstance(node.leftChild, BinaryNode.class)) {
			stack.push(node);
			node = (BinaryNode) node.leftChild;
		}
		node.leftChild.expandTree(node, symbols, positions);
		for (;;) {
			if (node.rightChild != null) {
				node.rightChild.expandTree(node, symbols, positions);
			}
			if (stack.size() == 0) {
				break;
			}
			node = (BinaryNode) stack.pop();
		}
	}
}
