/*
 * Decides whether an extended attribute definition belongs to a requested element kind. create
 * builds a filter that holds three kind predicates, and matches picks one of them from the kind
 * code after an optional alias check. check is the untyped entry point of ICondition and forwards
 * to matches.
 */
package com.aspose.tasks;

/**
 * Filters extended attribute definitions by element type.
 */
final class ExtendedAttributeFilter implements ICondition {
    /**
     * When true, definitions whose alias is null are rejected before any kind test.
     */
    private final boolean requireAlias;
    private final ICondition<ExtendedAttributeDefinition> secondaryPidCondition;
    /**
     * Kind code chosen at creation; only 1, 2 and 4 select a predicate.
     */
    private final int elementKind;
    private final ICondition<ExtendedAttributeDefinition> resourceCondition;
    private final ICondition<ExtendedAttributeDefinition> taskCondition;

    private ExtendedAttributeFilter(int elementKind, boolean requireAlias,
            ICondition<ExtendedAttributeDefinition> taskCondition,
            ICondition<ExtendedAttributeDefinition> resourceCondition,
            ICondition<ExtendedAttributeDefinition> secondaryPidCondition) {
        this.elementKind = elementKind;
        this.requireAlias = requireAlias;
        this.taskCondition = taskCondition;
        this.resourceCondition = resourceCondition;
        this.secondaryPidCondition = secondaryPidCondition;
    }

    /**
     * Returns {@code true} if the given extended attribute definition matches this filter.
     */
    public final boolean matches(ExtendedAttributeDefinition def) {
        // This test runs before the switch, so a definition with a null alias is rejected even
        // when its element type would pass.
        if (requireAlias && def.getAlias() == null)
            return false;
        switch (elementKind) {
            case 1: return taskCondition.check(def);
            case 2: return resourceCondition.check(def);
            // Kind 4 accepts both element types 1 and 2, but only when a secondary pid is set.
            case 4: return secondaryPidCondition.check(def);
            // Any other code, such as 0 or 3, makes the filter reject every definition.
            default: return false;
        }
    }

    /**
     * Creates a filter for the given element kind; with {@code requireAlias} set,
     * definitions without an alias never match.
     */
    public static ICondition<ExtendedAttributeDefinition> create(int elementKind, boolean requireAlias) {
        // All three predicates are built for each filter, although matches only ever consults the
        // one that the element kind selects.
        return new ExtendedAttributeFilter(elementKind, requireAlias,
                new TaskElementCondition(), new ResourceElementCondition(),
                new SecondaryPidCondition());
    }

    @Override
    public boolean check(Object obj) {
        // The argument is cast directly, so passing an object that is not an
        // ExtendedAttributeDefinition throws ClassCastException.
        return matches((ExtendedAttributeDefinition) obj);
    }

    // Predicate: element type 1
    private static final class TaskElementCondition implements ICondition {
        public final boolean matches(ExtendedAttributeDefinition obj) {
            return obj.getElementType() == 1;
        }
        @Override public boolean check(Object obj) { return matches((ExtendedAttributeDefinition) obj); }
    }

    // Predicate: element type 2
    private static final class ResourceElementCondition implements ICondition {
        public final boolean matches(ExtendedAttributeDefinition obj) {
            return obj.getElementType() == 2;
        }
        @Override public boolean check(Object obj) { return matches((ExtendedAttributeDefinition) obj); }
    }

    // Predicate: element type 1 or 2 with a non-null secondary pid
    private static final class SecondaryPidCondition implements ICondition {
        public final boolean matches(ExtendedAttributeDefinition obj) {
            return (obj.getElementType() == 1 || obj.getElementType() == 2)
                    && obj.getSecondaryPid() != null;
        }
        @Override public boolean check(Object obj) { return matches((ExtendedAttributeDefinition) obj); }
    }
}
