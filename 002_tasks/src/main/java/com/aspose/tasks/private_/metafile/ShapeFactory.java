/*
 * Builds ShapeGroup geometry for metafile drawing records, with each method returning a new group.
 * Every method except fromPointSets puts exactly one PathFigure in it; fromPointSets adds one
 * figure per point set, in order. Curved parts come from ArcBuilder or ArcSegment, and straight
 * parts are Polyline children added after the arcs, so child order gives drawing order.
 */
package com.aspose.tasks.private_.metafile;

import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.RectangleF;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.shapes.ArcBuilder;
import com.aspose.tasks.private_.shapes.ArcSegment;
import com.aspose.tasks.private_.geometry.PathFigure;
import com.aspose.tasks.private_.geometry.Polyline;
import com.aspose.tasks.private_.geometry.ShapeGroup;

public class ShapeFactory
{
	public static ShapeGroup fromPoints(Point[] points, boolean close)
	{
		ShapeGroup g = new ShapeGroup();
		g.addChild(PathFigure.fromPoints(points, close));

		return g;
	}

	public static ShapeGroup fromPointSets(Point[][] pointSets, boolean close)
	{
		ShapeGroup g = new ShapeGroup();

		// An empty pointSets array yields a group with no children.
		for (Point[] points : pointSets)
			g.addChild(PathFigure.fromPoints(points, close));

		return g;
	}

	public static ShapeGroup fromOpenPoints(Point[] points)
	{
		ShapeGroup g = new ShapeGroup();
		g.addChild(PathFigure.fromOpenPoints(points));

		return g;
	}

	public static ShapeGroup fromArc(RectangleF r, Point start, Point end)
	{
		ShapeGroup g = new ShapeGroup();
		PathFigure pathFigure = new PathFigure();
		g.addChild(pathFigure);

		ArcBuilder arc = new ArcBuilder();
		pathFigure.addArc(arc.createArc(r.copy(), start.copy(), end.copy()));

		return g;
	}

	public static ShapeGroup fromEllipse(RectangleF r)
	{
		ShapeGroup g = new ShapeGroup();
		PathFigure pathFigure = new PathFigure();
		g.addChild(pathFigure);

		// An ArcSegment built from the bounding rectangle alone covers the whole ellipse.
		ArcSegment ell = new ArcSegment(r.copy());
		pathFigure.addArc(ell);

		return g;
	}

	public static ShapeGroup fromClosedArc(RectangleF r, Point start, Point end)
	{
		ShapeGroup g = new ShapeGroup();
		PathFigure pathFigure = new PathFigure();
		g.addChild(pathFigure);

		ArcBuilder acb = new ArcBuilder();

		ArcSegment arc = acb.createArc(r.copy(), start.copy(), end.copy(), 1);
		pathFigure.addArc(arc);

		// After the arc, the figure runs to the arc's center and then to its start point, giving a
		// wedge.
		Polyline line = new Polyline();
		line.getPoints().addItem(arc.getCenter().copy());
		line.getPoints().addItem(arc.getStartPoint().copy());
		pathFigure.addChild(line);

		return g;
	}

	public static ShapeGroup fromOpenArc(RectangleF r, Point start, Point end)
	{
		ShapeGroup g = new ShapeGroup();
		PathFigure pathFigure = new PathFigure();
		g.addChild(pathFigure);

		ArcBuilder acb = new ArcBuilder();

		ArcSegment arc = acb.createArc(r.copy(), start.copy(), end.copy(), 1);
		pathFigure.addArc(arc);

		// A single point at the arc's start joins the arc's end back to its start with a straight
		// line, giving a chord.
		Polyline line = new Polyline();
		line.getPoints().addItem(arc.getStartPoint().copy());
		pathFigure.addChild(line);

		return g;
	}

	public static ShapeGroup fromRoundedRect(RectangleF rect, SizeF ellipseSize)
	{
		ShapeGroup g = new ShapeGroup();
		PathFigure pathFigure = new PathFigure();
		g.addChild(pathFigure);

		// cs holds half of the ellipse size, which are the corner radii. For rect (0, 0, 100, 50)
		// and ellipse size (20, 10), cs is (10, 5). The top edge then runs from (10, 0) to (90,
		// 0), and the first corner arc lies in (80, 0, 20, 10), running from (90, 0) to (100, 5).
		SizeF cs = new SizeF(ellipseSize.getWidth() / 2.0F, ellipseSize.getHeight() / 2.0F);

		Polyline line = new Polyline();
		line.getPoints().addItem(new Point(rect.getLeft() + cs.getWidth(), rect.getTop()));
		line.getPoints().addItem(new Point(rect.getRight() - cs.getWidth(), rect.getTop()));
		pathFigure.addChild(line);

		ArcBuilder acb = new ArcBuilder();

		pathFigure.addArc(acb.createArc(
				new RectangleF(rect.getRight() - ellipseSize.getWidth(), rect.getTop(),
						ellipseSize.getWidth(), ellipseSize.getHeight()),
				new Point(rect.getRight() - cs.getWidth(), rect.getTop()),
				new Point(rect.getRight(), rect.getTop() + cs.getHeight())));

		// The outline continues clockwise in y-down coordinates. In the same example, the right
		// edge runs down to (100, 45), then an arc to (90, 50), the bottom edge to (10, 50), an
		// arc to (0, 45), the left edge to (0, 5), and a last arc back to (10, 0).
		line = new Polyline();
		line.getPoints().addItem(new Point(rect.getRight(), rect.getBottom() - cs.getHeight()));
		pathFigure.addChild(line);

		pathFigure.addArc(acb.createArc(
				new RectangleF(rect.getRight() - ellipseSize.getWidth(), rect.getBottom() - ellipseSize.getHeight(),
						ellipseSize.getWidth(), ellipseSize.getHeight()),
				new Point(rect.getRight(), rect.getBottom() - cs.getHeight()),
				new Point(rect.getRight() - cs.getWidth(), rect.getBottom())));

		line = new Polyline();
		line.getPoints().addItem(new Point(rect.getLeft() + cs.getWidth(), rect.getBottom()));
		pathFigure.addChild(line);

		pathFigure.addArc(acb.createArc(
				new RectangleF(rect.getLeft(), rect.getBottom() - ellipseSize.getHeight(),
						ellipseSize.getWidth(), ellipseSize.getHeight()),
				new Point(rect.getLeft() + cs.getWidth(), rect.getBottom()),
				new Point(rect.getLeft(), rect.getBottom() - cs.getHeight())));

		line = new Polyline();
		line.getPoints().addItem(new Point(rect.getLeft(), rect.getTop() + cs.getHeight()));
		pathFigure.addChild(line);

		pathFigure.addArc(acb.createArc(
				new RectangleF(rect.getLeft(), rect.getTop(),
						ellipseSize.getWidth(), ellipseSize.getHeight()),
				new Point(rect.getLeft(), rect.getTop() + cs.getHeight()),
				new Point(rect.getLeft() + cs.getWidth(), rect.getTop())));

		return g;
	}
}
