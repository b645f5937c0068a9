package com.aspose.tasks.private_.meta;

/**
 * A read-only holder: kind and name are exposed only through getters.
 */
public class ResourceInfo {
    private int kind;
    private String name;
    
    public int getKind() {
        return this.kind;
    }
    
    public String getName() {
        return this.name;
    }
}
