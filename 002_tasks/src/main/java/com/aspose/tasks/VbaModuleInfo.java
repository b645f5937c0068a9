/*
 * Holds descriptive values for one VBA module as plain mutable fields with getters and setters,
 * and fromModule fills part of them from a VbaModule.
 */
package com.aspose.tasks;

class VbaModuleInfo
{
    private String name;
    private int kind;
    private int size;
    private String source;
    private String header;
    private String footer;
    private String signature;
    private int flags;
    private String code;

    VbaModuleInfo()
    {
        // The other int fields also start at 0 and the string fields at null.
        this.flags = 0;
    }

    /*internal*/ static VbaModuleInfo fromModule(VbaModule module)
    {
        // Source, header, footer and signature all take the module name, flags takes its type and
        // size takes its flags; name, kind and code keep their defaults until set.
        VbaModuleInfo info = new VbaModuleInfo();
        info.setSource(module.getName());
        info.setHeader(module.getName());
        info.setFooter(module.getName());
        info.setSignature(module.getName());
        info.setFlags(module.getType());
        info.setSize(module.getFlags());
        return info;
    }

    /*internal*/ final String getName()
    {
        return name;
    }

    /*internal*/ final void setName(String value)
    {
        name = value;
    }

    /*internal*/ final String getCode()
    {
        return code;
    }

    /*internal*/ final void setCode(String value)
    {
        code = value;
    }

    /*internal*/ final int getKind()
    {
        return kind;
    }

    /*internal*/ final void setKind(int value)
    {
        kind = value;
    }

    /*internal*/ final int getSize()
    {
        return size;
    }

    /*internal*/ final void setSize(int value)
    {
        size = value;
    }

    /*internal*/ final String getSource()
    {
        return source;
    }

    /*internal*/ final void setSource(String value)
    {
        source = value;
    }

    /*internal*/ final String getHeader()
    {
        return header;
    }

    /*internal*/ final void setHeader(String value)
    {
        header = value;
    }

    /*internal*/ final String getFooter()
    {
        return footer;
    }

    /*internal*/ final void setFooter(String value)
    {
        footer = value;
    }

    /*internal*/ final String getSignature()
    {
        return signature;
    }

    /*internal*/ final void setSignature(String value)
    {
        signature = value;
    }

    /*internal*/ final int getFlags()
    {
        return flags;
    }

    /*internal*/ final void setFlags(int value)
    {
        flags = value;
    }
}
