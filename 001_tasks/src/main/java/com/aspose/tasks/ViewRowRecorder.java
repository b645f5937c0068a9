package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.Node;

/**
 * Recorder of drawn items.
 */
final class ViewRowRecorder extends AbstractDrawingSurface {
	/**
	 * @param owner
	 *            Bar renderer.
	 * @param bounds
	 *            Size of renderer area.
	 */
	public ViewRowRecorder(BarRenderer2 owner, SizeF bounds) {
		super(owner, bounds.getWidth(), bounds.getHeight(), false);
	}

	/**
	 * Registers drawed item.
	 * 
	 * @param model
	 *            Drawing model.
	 */
	public final void register(Node model) {
		getLayerPlan().addChild(model);
	}
}
