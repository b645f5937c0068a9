/*
 * Used as a TreeAlgorithmBase callback. Each visited item is treated as a Task and receives the
 * next counter value under the configured key, plus its tree level as its outline level.
 */
package com.aspose.tasks;

/**
 * Assigns sequential numbers under the given key and outline levels to tasks
 * while walking the task tree.
 */
final class OutlineNumberAlgorithm extends TreeAlgorithmBase
{
    private int counter;
    private final Key<Integer, Byte> outlineKey;

    public OutlineNumberAlgorithm(Key<Integer, Byte> key)
    {
        setCounter(0);
        outlineKey = key.Clone();
    }

    public void assignOutlineNumber(Task task, int level)
    {
        // The first task numbered gets 0, the next gets 1, and so on. The counter is never reset,
        // so reusing one instance continues the sequence.
        int tempCounter = getCounter();
        setCounter(tempCounter + 1);
        task.setValueTyped(Integer.class, outlineKey.Clone(),
                Integer.valueOf(tempCounter));
        task.setValueTyped(Integer.class, Tsk.OUTLINE_LEVEL.Clone(),
                Integer.valueOf(level));
    }

    public final int getCounter()
    {
        return counter;
    }

    private void setCounter(int value)
    {
        counter = value;
    }

    @Override
    public void alg(Object item, int level)
    {
        // The cast throws if the tree holds anything other than tasks.
        assignOutlineNumber((Task)item, level);
    }
}
