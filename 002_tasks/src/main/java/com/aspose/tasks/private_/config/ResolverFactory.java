package com.aspose.tasks.private_.config;

import com.aspose.tasks.private_.xml.XmlResolver;

/**
 * Gives the resolver a schema collection starts with.
 */
public final class ResolverFactory {
    private ResolverFactory() {
    }

    /**
     * Each call returns a new anonymous XmlResolver that overrides nothing, so it keeps the base
     * behaviour.
     */
    public static XmlResolver createDefault() {
        return new XmlResolver() {
        };
    }
}
