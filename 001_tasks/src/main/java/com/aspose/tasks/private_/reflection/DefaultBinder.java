package com.aspose.tasks.private_.reflection;

/**
 * The binder used when a lookup names none: members are matched by their exact parameter types.
 */
public class DefaultBinder extends Binder
{
}
