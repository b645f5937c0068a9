/*
 * An empty final specialization of EntityEventDispatcher bound to Project; all of its behaviour is
 * inherited.
 */
package com.aspose.tasks;

final class ProjectHolder extends EntityEventDispatcher<Project>
{
}
