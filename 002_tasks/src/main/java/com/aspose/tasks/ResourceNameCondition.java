/*
 * Matches resources whose Rsc.GUID field equals the stored string; a null string matches nothing,
 * and check casts its argument to Resource.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;


class ResourceNameCondition implements ICondition {
  public final boolean matches(Resource r) {
    if (name == null) {
      return false;
    }

    return StringUtil.areEqual(r.get(Rsc.GUID.Clone()), name);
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
