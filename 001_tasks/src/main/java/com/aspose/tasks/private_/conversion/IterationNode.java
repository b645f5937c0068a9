/*
 * Replaces a wildcard node in its parent with one leaf for each position the expansion context
 * reports for that wildcard, joined left to right under ChainMatcher nodes. Each position is
 * recorded in the symbol table together with this node's value. The context is marked inconsistent
 * when the object stored at a position is a different object from that value.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.Collections.Generic.IGenericCollection;

public class IterationNode extends SyntaxNode {
	protected Wildcard wildcard;
	protected Object value;

	public IterationNode(Wildcard wildcard, Object value) {
		this.wildcard = wildcard;
		this.value = value;
	}

	public IGenericCollection selectNodes(ExpansionContext xn) {
		return xn.positionsOf(this.wildcard);
	}

	@Override
	public void expandTree(BinaryNode root, ExpansionContext xn, SymbolTable xc) {
		SyntaxNode nodeset = null;
		SyntaxNode node = null;
		Iterator nodes = this.selectNodes(xn).iterator();
		try {
			while (nodes.hasNext()) {
				int ai = TypeUtil.cast(nodes.next(), int.class).intValue();
				if (xn.valueAt(ai) != this.value) {
					xn.setConsistent(false);
				}
				node = new LeafNode(xc.add(ai, this.value));
				if (nodeset == null) {
					nodeset = node;
				} else {
					// Chaining is left-deep: positions 3, 5 and 8 give Chain(Chain(Leaf3, Leaf5),
					// Leaf8).
					BinaryNode root2 = new ChainMatcher();
					root2.setLeftChild(nodeset);
					root2.setRightChild(node);
					nodeset = root2;
				}
			}
		} finally {
			if (TypeUtil.isInstance(nodes, ClosableIterator.class)) {
				((ClosableIterator) nodes).dispose();
			}
		}
		// If no positions were found, nodeset stays null and the parent's child is set to null.
		if (root.getLeftChild() == this) {
			root.setLeftChild(nodeset);
		} else {
			root.setRightChild(nodeset);
		}
	}

	@Override
	public void computePositions(PositionSet route, PositionSet origin, PositionSet[] currentRoutes) {
		throw new InvalidOperationException();
	}

	@Override
	public boolean isNullable() {
		throw new InvalidOperationException();
	}

}
