/*
 * Describes a wildcard particle: a namespace string, a processContents code and a Wildcard
 * constraint that decides which namespaces are allowed. The constraint is built only by
 * setTargetNamespace or setOtherNamespace, from the namespace set earlier, so setNamespace has to
 * come first. Until one of them runs the constraint is null, and getNameString and allows
 * dereference it. getNameString renders the constraint's kind as text.
 */
package com.aspose.tasks.private_.conversion;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.xml.QualifiedName;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

public class WildcardInfo extends ParticleBase {
    private String namespace;
    private int processContents = 0;
    private Wildcard constraint;

    public final String getNamespace() {
        return namespace;
    }

    public final void setNamespace(String value) {
        namespace = value;
    }

    public final void setProcessContents(int value) {
        processContents = value;
    }

    public final Wildcard getConstraint() {
        return constraint;
    }

    public final String getNamespaceOrAny() {
        // A null or empty namespace reads as "##any".
        if (namespace == null || namespace.length() == 0) {
            return "##any";
        }

        return namespace;
    }

    public final int getProcessContentsOrDefault() {
        // A stored 0 is reported as 3; any other code is returned as set.
        if (processContents == 0) {
            return 3;
        }

        return processContents;
    }

    @Override
    public String getNameString() {
        // Kinds 0 and 1 map to fixed strings, kind 2 lists its namespaces, and any other kind
        // gives an empty string.
        switch (constraint.getKind()) {
            case 0:
                return "##any:*";
            case 1:
                return "##other:*";
            case 2: {
                TextBuilder strBuilder = new TextBuilder();
                // Example: namespaces a and b give "a:* b:*"; the running index keeps a space from
                // following the last entry.
                int index = 1;
                Iterator iterator = constraint.getNamespaces().iterator();
                try {
                    while (iterator.hasNext()) {
                        String ns = (String) iterator.next();
                        strBuilder.append(StringUtil.concat(new String[]{ns, ":*"}));
                        if (index < constraint.getNamespaces().size()) {
                            strBuilder.append(" ");
                        }
                        index++;
                    }
                } finally {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
                return strBuilder.toString();
            }
            default:
                return StringUtil.EMPTY;
        }
    }

    public final void setTargetNamespace(String value) {
        if (namespace != null) {
            // The argument becomes the Wildcard's second constructor argument; with no namespace
            // set, the argument is ignored and a no-argument Wildcard is used.
            constraint = new Wildcard(namespace, value);
        } else {
            constraint = new Wildcard();
        }
    }

    public final void setOtherNamespace(String value) {
        if (namespace != null) {
            // Same choice as setTargetNamespace, but building a CompatWildcard when a namespace is
            // set.
            constraint = new CompatWildcard(namespace, value);
        } else {
            constraint = new Wildcard();
        }
    }

    public final boolean allows(QualifiedName xmlQualifiedName) {
        // Only the name's namespace is tested; its local name plays no part.
        return constraint.allowsNamespace(xmlQualifiedName.getNamespace());
    }
}
