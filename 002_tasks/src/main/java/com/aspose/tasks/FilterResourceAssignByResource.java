package com.aspose.tasks;

public class FilterResourceAssignByResource implements ICondition {
   private final Resource resource;

   public FilterResourceAssignByResource(Resource resource) {
      this.resource = resource;
   }

   public boolean check(Object el) {
      // Elements that are not assignments throw ClassCastException.
      ResourceAssignment assignment = (ResourceAssignment)el;
      // The resource is compared only when the assignment has a task and a real resource.
      return assignment.isCostedResource() && this.resource.equals(assignment.get(Asn.RESOURCE));
   }
}
