package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;

interface ProjectItem {
    ExtendedAttributeCollection getExtendedAttributes();

    IGenericEnumerable<ProjectItem> getItems();

    Project getParentProject();

    boolean hasChildren();
}
