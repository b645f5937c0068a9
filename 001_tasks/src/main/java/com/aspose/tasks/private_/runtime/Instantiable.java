package com.aspose.tasks.private_.runtime;

/**
 * Base of the value types that have a public no-argument constructor: an array of such a type is
 * created with every slot holding a new instance (see ArrayHelper.newArray).
 */
public abstract class Instantiable {
}
