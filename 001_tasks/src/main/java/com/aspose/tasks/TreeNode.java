/*
 * Models a tree of named nodes, each carrying an order number, an indent level, an active flag, a
 * style and a parent link. Nodes are built directly or from a TaskDisplayState and joined with
 * addChild, which sets the child's parent and pushes this node's link and style down through the
 * child's whole subtree. Sibling lookups read the parent's children list, so a node without a
 * parent has no siblings. Searches either scan only the direct children by name or walk the
 * subtree depth-first by order or by name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TreeNode
{
  public TreeNode(int id, String name, boolean active, int level)
  {
    setOrder(id);
    setName(name);
    setActive(active);
    setLevel(level);
  }

  /**
   * Takes the depth as the order, the text as the name, visibility as the active flag and the
   * indent as the level.
   */
  public TreeNode(TaskDisplayState taskInfo)
  {
    setOrder(taskInfo.getDepth());
    setName(taskInfo.getText());
    setActive(taskInfo.isVisible());
    setLevel(taskInfo.getIndent());
  }

  public final void addChild(TreeNode task)
  {
    // A null child is ignored without error.
    if (task != null)
    {
      task.setParent(this);
      // Inheritance happens only here, so a later setStyle on this node does not reach children
      // that were already added.
      copyTo(task);
      children.addItem(task);
    }
  }

  public final ItemList<TreeNode> getChildren()
  {
    return children;
  }

  public final TreeNode getFirstChild()
  {
    return (children.size() > 0) ? children.get(0) : null;
  }

  public final TreeNode getLastChild()
  {
    return (children.size() > 0) ? children.get(children.size() - 1) : null;
  }

  public final TreeNode getNextSibling()
  {
    if (getParent() == null)
      return null;

    // For a parent with three children, the last one has index 2, so 3 > 3 fails and null is
    // returned.
    int index = getParent().children.indexOf(this);
    return (getParent().children.size() > index + 1) ? getParent().children.get(index + 1) : null;
  }

  public final String getName()
  {
    return name;
  }

  private void setName(String value)
  {
    name = value;
  }

  public final int getOrder()
  {
    return order;
  }

  public final void setOrder(int value)
  {
    order = value;
  }

  public final int getLevel()
  {
    return level;
  }

  private void setActive(boolean value)
  {
    active = value;
  }

  private void setLevel(int value)
  {
    level = value;
  }

  public final TreeNode getParent()
  {
    return parent;
  }

  private void setParent(TreeNode value)
  {
    parent = value;
  }

  public final TreeNode getPreviousSibling()
  {
    if (getParent() == null)
      return null;

    int index = getParent().children.indexOf(this);
    // The first child (index 0) gets null.
    return (index > 0) ? getParent().children.get(index - 1) : null;
  }

  public final FieldCodeParser getStyle()
  {
    return style;
  }

  public final void setStyle(FieldCodeParser value)
  {
    style = value;
  }

  public final boolean isActive()
  {
    return active;
  }

  public final TreeNode findChild(String path)
  {
    boolean isDone = false;
    TreeNode node = null;

    // Only direct children are compared; the loop stops at the first match, and null comes back
    // when nothing matches or there are no children.
    for (int i = 0; i < children.size() && !isDone; ++i)
    {
      node = children.get(i);

      if (StringUtil.areEqual(node.getName(), path))
        isDone = true;
    }
    return isDone ? node : null;
  }

  public final TreeNode findByOrder(int order)
  {
    boolean isDone = false;
    TreeNode node = null;

    // Depth-first: each child is tested, then its whole subtree is searched before the next
    // sibling is tried; this node itself is never compared.
    for (int i = 0; i < children.size() && !isDone; ++i)
    {
      node = children.get(i);

      if (node.getOrder() == order)
        isDone = true;
      else
      {
        // The recursive result replaces node, so a null here lets the loop move on to the next
        // child.
        node = node.findByOrder(order);

        if (node != null)
          isDone = true;
      }
    }
    return isDone ? node : null;
  }

  public final TreeNode findByName(String path)
  {
    boolean isDone = false;
    TreeNode node = null;

    for (int i = 0; i < children.size() && !isDone; ++i)
    {
      node = children.get(i);

      if (StringUtil.areEqual(node.getName(), path))
        isDone = true;
      else
      {
        node = node.findByName(path);

        if (node != null)
          isDone = true;
      }
    }
    return isDone ? node : null;
  }

  // Passes this node's link and style down to the given node and all of its descendants.
  private void copyTo(TreeNode task)
  {
    task.link = link;
    task.setStyle(getStyle());

    // Recurses into the given node's existing children so the whole subtree receives the values,
    // then disposes the iterator if it is closable.
    Iterator iterator = task.children.iterator();
    try
    {
      while (iterator.hasNext())
        copyTo((TreeNode) iterator.next());
    }
    finally
    {
      if (TypeUtil.isInstance(iterator, ClosableIterator.class))
        ((ClosableIterator) iterator).dispose();
    }
  }
  
  private String name;
  private int order;
  private int level;
  private boolean active;
  private final ItemList<TreeNode> children = new ItemList<TreeNode>();
  private FieldCodeParser style;
  private TreeNode parent;
  /**
   * Copied to descendants by copyTo but never read here.
   */
  private TreeNode link;
}
