package com.aspose.tasks;

import com.aspose.tasks.private_.system.StringUtils;

class ResourceNameCondition implements ICondition {
  public final boolean matches(Resource r) {
    if (name == null) {
      return false;
    }

    return StringUtils.areEqual(r.getInfo().getName(), name);
  }

  @Override
  public boolean check(Object obj) {
    return matches((Resource) obj);
  }

  ResourceNameCondition(String name) {
    this.name = name;
  }

  private final String name;
}
