package com.aspose.tasks;

class ResourceDataSupplier implements ProjectAttributeHelper.IFactory
{
  // === implement Factory
  @Override
  public Object create()
  {
    return newResourceData();
  }

  // === end of implement Factory

  public final ResourceDraft newResourceData()
  {
    return new ResourceDraft();
  }

}
