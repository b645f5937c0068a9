package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

class BarSeriesFormatter extends BarDrawer
{
	private BarStyle style;
	private com.aspose.tasks.private_.collections.ItemList<AbstractMarker> series;

	private String name4;

   	public BarSeriesFormatter()
	{
		setStyle(new BarStyle());
		setSeries(new com.aspose.tasks.private_.collections.ItemList<AbstractMarker>());
	}

	@Override
	public float measure(AbstractGridLayout layout, com.aspose.tasks.RectangleF constraintBox)
	{
		float estimatedTextWidth = super.measure(layout, constraintBox.copy());
		float actualWidth = estimatedTextWidth;
		com.aspose.tasks.RectangleF textRect = new com.aspose.tasks.RectangleF(actualWidth, constraintBox.getY(), constraintBox.getWidth(), constraintBox.getHeight());

		return drawLabeledBar(layout, textRect.copy(), getName6(), getStyle());
	}

	private void drawMarker(BarChartSeries chart, ScaledValue mrk)
	{
		ScaledValue basePoint = findPointByIndex(mrk.getCount());
		if (basePoint != null)
		{
			final float markerWidth = chart.getMarkerSize().getWidth();
			com.aspose.tasks.private_.drawing.Point markerPt = chart.resolvePoint(mrk).copy();
			float scaledBottom = markerPt.getX() - chart.getOrigin().getLeft();
			final float height = markerWidth / 4F;

			final com.aspose.tasks.RectangleF body = new com.aspose.tasks.RectangleF(basePoint.getPayload().getX(), markerPt.getY(), scaledBottom, height);
			drawBar(chart, body, getStyle());
		}
	}

	@Override
	public void render(AbstractGridLayout layout)
	{
		super.render(layout);

		BarChartSeries chart = TypeUtil.cast(layout, BarChartSeries.class);
		for (AbstractMarker mrk : getSeries())
		{
			drawMarker(chart, (ScaledValue)mrk);
		}
	}

	private ScaledValue findPointByIndex(int index)
	{
		for (AbstractMarker prdd : getItems())
		{
			final ScaledValue pt = (ScaledValue)prdd;
			if (pt.getCount() == index)
			{
				return pt;
			}
		}
		return null;
	}

	@Override
	public int getPriority()
	{
		return 2;
	}

	public final BarStyle getStyle()
	{
		return style;
	}
	private void setStyle(BarStyle value)
	{
		style = value;
	}

	public final com.aspose.tasks.private_.collections.ItemList<AbstractMarker> getSeries()
	{
		return series;
	}
	private void setSeries(com.aspose.tasks.private_.collections.ItemList<AbstractMarker> value)
	{
		series = value;
	}

	public final String getName6()
	{
		return name4;
	}

	public final void setName4(String value)
	{
		name4 = value;
	}
}
