package com.aspose.tasks.private_.conversion;

/**
 * Wraps a tree node so that each ancestor is also a TreeNode; getParent reads pvt_parent, not the
 * base class's parent.
 */
public class TreeNode extends com.aspose.tasks.private_.tree.NodeBase {
	public com.aspose.tasks.private_.tree.NodeBase pvt_parent;

	/** 
	 return parent
	*/
	public final com.aspose.tasks.private_.tree.NodeBase getParent() {
		return pvt_parent;
	}

	public final void setParent(com.aspose.tasks.private_.tree.NodeBase value) {
		pvt_parent = value;
	}

	public TreeNode(com.aspose.tasks.private_.tree.NodeBase source, TreeNode parent) {
		super(source.getLocalName(), parent, source.getNamespaceUri(), source.getPrefix(), source.getAttributes());
		// pvt_parent starts as the source's link. A wrapped parent, when given, replaces it
		// through setParent.
		pvt_parent = source.getParentNode();
		content = source.getContent();
		if (parent != null) {
			// This node's pvt_parent is the wrapped parent. After wrap, every wrapped
			// node's pvt_parent points at the wrapped node built just above it.
			setParent(parent);
		}

	}

	/** 
	 Wraps the node and its ancestors with TreeNode class
	 
	 @param source node to wrap
	 @return wrapped node
	*/
	public static TreeNode wrap(com.aspose.tasks.private_.tree.NodeBase source) {
		// A null source ends the recursion, so the topmost ancestor gets a null parent. Ancestors
		// are built before the node itself, top down.
		if (source == null) {
			return null;
		}

		// recursion stops at the top node
		return new TreeNode(source, wrap(source.getParentNode()));
	}
}
