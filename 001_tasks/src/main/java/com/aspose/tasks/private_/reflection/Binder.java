package com.aspose.tasks.private_.reflection;

/**
 * Chooses a member among candidates when a lookup matches more than one.
 */
public abstract class Binder
{
}
