package com.aspose.tasks.private_.layout;

/// <summary>
/// Factory for formatting handler chain configuration.
/// </summary>
class HandlerFactory {

    /// <summary>
    /// Creates the chain.
    /// </summary>
    /// <param name="state">State of layout algorithm.</param>
    /// <returns>Root of formatting handler chain.</returns>
    public static LayoutHandler createChain(LayoutState state) {
        // Chain order is RootHandler, then OwnerTable, then ContentHandler, which ends the chain.
        ContentHandler contentHandler = new ContentHandler(state);
        LayoutHandler tableHandler = new OwnerTable(contentHandler, state);
        LayoutHandler fallback = new RootHandler(tableHandler, state);
        // ContentHandler gets the chain's root as its inner handler, so containers nested in
        // content re-enter the whole chain.
        contentHandler.setInner(fallback);

        return fallback;
    }
}
