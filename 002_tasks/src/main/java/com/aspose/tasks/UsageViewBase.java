/*
 * Fills a task or resource usage view from keyed byte blocks. load records the dictionary and the
 * view under its usage, task-usage and resource-usage types, then buildView dispatches to the
 * subclass's task or resource builder, and applyDetailsFormat finally copies the detail display
 * settings. The subclass builders read the view and the dictionary through the protected getters,
 * so load sets them before calling buildView.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class UsageViewBase
{
    private GenericDictionary<Integer, byte[]> dictionary;
    protected final GenericDictionary<Integer, byte[]> getDictionary()
    {
        return this.dictionary;
    }

    private void setDictionary(GenericDictionary<Integer, byte[]> value)
    {
        this.dictionary = value;
    }

    private ResourceUsageView resourceUsageView;
    protected final ResourceUsageView getResourceUsageView()
    {
        return this.resourceUsageView;
    }

    private void setResourceUsageView(ResourceUsageView value)
    {
        this.resourceUsageView = value;
    }

    private TaskUsageView taskUsageView;
    protected final TaskUsageView getTaskUsageView()
    {
        return this.taskUsageView;
    }

    private void setTaskUsageView(TaskUsageView value)
    {
        this.taskUsageView = value;
    }

    private UsageView usageView;
    protected final UsageView getUsageView()
    {
        return this.usageView;
    }

    private void setUsageView(UsageView value)
    {
        this.usageView = value;
    }

    protected final void buildView()
    {
        // The task builder runs whenever load recorded a task usage view; otherwise the resource
        // builder runs.
        if (this.getTaskUsageView() != null)
        {
            buildTaskUsage();
        }
        else
        {
            buildResourceUsage();
        }
    }

    protected abstract void buildResourceUsage();

    protected abstract void buildTaskUsage();

    public final void load(View view, GenericDictionary<Integer, byte[]> dictionary)
    {
        this.setDictionary(dictionary);
        this.setUsageView((UsageView)TypeUtil.as(view, UsageView.class));
        this.setTaskUsageView(TypeUtil.as(view, TaskUsageView.class));
        // The view is looked up as a resource usage view only when the task usage lookup gave
        // null.
        if ((this.getTaskUsageView() == null))
        {
            this.setResourceUsageView(TypeUtil.as(view, ResourceUsageView.class));
        }

        buildView();
        applyDetailsFormat();
    }

    protected void applyDetailsFormat()
    {
        byte[] viewDetailFormat =
                (byte[])
                        ((this.getDictionary().containsKey(Integer.valueOf(574619656)))
                        ? this.getDictionary().get_Item(Integer.valueOf(574619656))
                        : null);

        // Without the block the view keeps its current detail settings.
        if ((viewDetailFormat == null))
        {
            return;
        }

        // Offsets 1467 to 1470 of the block are used, so it must be at least 1471 bytes long.
        // Alignment is stored as the unsigned byte 0..255, and each of the next three bytes turns
        // its option on when nonzero, e.g. 0x01 shows the header column and 0x00 hides it.
        getUsageView().setAlignDetailsData((viewDetailFormat[1467] & 0xff));
        getUsageView().setDisplayDetailsHeaderColumn(((viewDetailFormat[1468] & 0xff) != 0));
        getUsageView().setRepeatDetailsHeaderOnAllRows(((viewDetailFormat[1469] & 0xff) != 0));
        getUsageView().setDisplayShortDetailHeaderNames(((viewDetailFormat[1470] & 0xff) != 0));
    }
}
