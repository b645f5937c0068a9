package com.aspose.tasks;

import com.aspose.tasks.private_.nodes.MppRecord;
import com.aspose.tasks.private_.nodes.TreeNode;
import com.aspose.tasks.private_.runtime.TypeUtil;

final class TypedNodeIterator extends SingleItemIterator<MppRecord> {

    public TypedNodeIterator(TreeNode node) {
        this.head = node;
    }

    private final TreeNode head;
    private boolean started;

    @Override
    public final boolean hasNext() {
        TreeNode node;
        if (!started) {
            node = head.getFirstChild();
            started = true;
        } else {
            if (next() == null) {
                return false;
            }
            node = next().getNextSibling();
        }
        // skip siblings that are not records
        while (node != null && !TypeUtil.isInstanceOf(node, MppRecord.class)) {
            node = node.getNextSibling();
        }
        if (node == null) {
            setValue(null);
            return false;
        }
        setValue((MppRecord) node);
        return true;
    }
}
