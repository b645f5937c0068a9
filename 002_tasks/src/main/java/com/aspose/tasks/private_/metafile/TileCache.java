/*
 * Turns embedded image data that holds a metafile into a drawable tile sized and placed like the
 * image element, reusing built content for repeated data. Each call wraps the cached tile in a new
 * node, so one tile can appear in several places with its own transform, clip and hyperlink.
 */
package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.private_.drawing.Matrix;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.drawing.ImageElement;
import com.aspose.tasks.private_.drawing.Shape;
import com.aspose.tasks.private_.drawing.AbstractDrawable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class TileCache
{
	private Map<Integer, AbstractDrawable> tiles = new HashMap<Integer, AbstractDrawable>();

	public AbstractDrawable getTile(ImageElement dib, RenderOptions options)
	{
		// Tiles are built at a fixed 21600 x 21600 resolution and cached by content hash
		int size = 0x5460;
		// The key is the hash of the byte contents, so equal data from different elements reuses
		// one built tile.
		int key = Arrays.hashCode(dib.getData());
		AbstractDrawable tile = tiles.get(key);

		if (tile == null)
		{
			tile = ContentBuilder.buildFromBytes(dib.getData(),
					new SizeF(size, size), options);
			tiles.put(key, tile);
		}

		AbstractDrawable dibShape = new AbstractDrawable();
		dibShape.addChild(tile);

		RectangleF targetRect = new RectangleF(0.0F, 0.0F, (float) size, (float) size);

		// A crop region maps the full tile square to a sub-rectangle. That rectangle both clips
		// the tile and becomes the area scaled to fit the element.
		if (dib.getCropRegion() != null && !dib.getCropRegion().isEmpty())
		{
			dib.getCropRegion().transformBounds(targetRect.copy()).copyTo(targetRect);
			dibShape.setClip(Shape.fromRect(targetRect.copy()));
		}

		dibShape.setTransform(new Matrix());

		dibShape.getTransform().translate(dib.getLocation().getX(), dib.getLocation().getY(), 0);
		// Without a crop, an element of 100 x 50 gets scale factors of 100/21600 and 50/21600.
		dibShape.getTransform().scale(dib.getSize().getWidth() / targetRect.getWidth(), dib.getSize().getHeight() /
				targetRect.getHeight(), 0);

		dibShape.getTransform().translate(-targetRect.getX(), -targetRect.getY(), 0);
		dibShape.setHyperlink(dib.getHyperlink());

		return dibShape;
	}
}
