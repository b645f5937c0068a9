package com.aspose.tasks;

/** 
 <summary>
 View setup with a fixed view type that is not shown in the menu.
 </summary>
*/
final class FixedValueNode extends UsageViewSetup {
    private final int value;

    /** 
     <summary>
     Initializes a new instance of the <see cref="T:com.aspose.tasks.FixedValueNode"/> class.
     </summary>
     <param name="project">Project.</param>
     <param name="value">The value denoting the view type.</param>
    */
    FixedValueNode(Project project, int value) {
        super(project);
        this.value = value;
    }

    @Override
    protected boolean isShowInMenu() {
        return false;
    }

    @Override
    protected int getViewType() {
        return value;
    }

    @Override
    protected void applyName() {
    }
}
