package com.aspose.tasks.private_.reflection;

/**
 * Marks which parameters of a looked-up member are passed by reference; lookups here take none.
 */
public final class ParameterModifier
{
}
