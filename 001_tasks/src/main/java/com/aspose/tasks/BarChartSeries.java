/*
 * Lays out and draws a bar chart grid inside a bounds rectangle, with a horizontal value scale and
 * a vertical count scale. prepare fills in any unset rectangle for the two scales and the plot
 * area as fixed fractions of the bounds. The drawing hooks then use those rectangles: drawHeader
 * draws the vertical gridlines, and the footer, bounds and layout hooks hand the scales to the
 * base layout or have them write themselves. computePosition maps a paired value to a point, using
 * its count for Y and its rate for X.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.TextDrawCommand;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.Point;
import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.Exceptions.MathHelper;

class BarChartSeries extends AbstractGridLayout {
   private ScaleLabelAxis valueScale;
   private RangeAxisLabels countScale;

   public BarChartSeries(BarRenderer2 owner, RectangleF bounds) {
      this(owner, bounds.getLocation().copy(), bounds.getSize().copy());
   }

   private BarChartSeries(BarRenderer2 owner, Point location, SizeF size) {
      super(owner, location.copy(), size.copy());
      // Both scales start from the default range of their value type and take no size from the
      // bounds until prepare runs.
      this.setValueScale(new ScaleLabelAxis(Range.defaultOf(Double.class).copy(), 1));
      this.setCountScale(new RangeAxisLabels(Range.defaultOf(Long.class).copy(), 0));
   }

   @Override
   protected void drawHeader() {
      // Despite their names, startX holds a vertical coordinate and yPos the horizontal one.
      float step = this.getValueScale().computeSpacing();
      float countScaleHeight = this.getCountScale().computeHeight();
      float startX = countScaleHeight + this.getOffset().getY();
      float yPos = this.getOffset().getX();

      // Draws one gridline per value step from range min to max inclusive, moving right by
      // computeSpacing each time. With min 0, max 10 and ratio 2 that is six lines. Each line runs
      // from half a count-scale height above the plot bottom up to startX.
      for(double i = (Double)this.getValueScale().getRange().getMin(); i <= (Double)this.getValueScale().getRange().getMax(); i += this.getValueScale().getRatio()) {
         this.getOwner().drawGridline(this, new Point(yPos, this.getOffset().getY() + this.getOffset().getHeight() - countScaleHeight / 2.0F), new Point(yPos, startX), this.getStyle().getRowGridline());
         yPos += step;
      }

   }

   @Override
   protected void drawFooter() {
      super.layoutItems(this.getValueScale());
   }

   @Override
   protected void computeBounds() {
      this.getValueScale().write(this);
   }

   @Override
   protected void computeLayout() {
      this.getCountScale().append(this);
   }

   public final ScaleLabelAxis getValueScale() {
      return this.valueScale;
   }

   public final void setValueScale(ScaleLabelAxis valueScale) {
      this.valueScale = valueScale;
   }

   public final RangeAxisLabels getCountScale() {
      return this.countScale;
   }

   public final void setCountScale(RangeAxisLabels countScale) {
      this.countScale = countScale;
   }

   @Override
   public Point computePosition(PairedValue value) {
      float height = this.getCountScale().computeHeight();
      // Number of label columns is ceil(labels / labels that fit in the count area's height). With
      // 30 labels, an area height of 100 and a label height of 10, 10 labels fit and the result is
      // 3.
      int totalWidth = TypeUtil.toInt(MathHelper.ceiling((double)this.getCountScale().getLabels().size() / (this.getCountScale().getData().getHeight() / height)), 14);
      int columnCount = value.getCount();
      // With one column the row is the count itself. Otherwise it is floor(count / columns) + 1,
      // so count 7 over 3 columns gives row 3.
      float col = totalWidth == 1 ? (float)columnCount : (float)MathHelper.floor((double)columnCount / (double)totalWidth) + 1.0F;
      float off = col * height;
      Point p = new Point();
      p.setY(this.getOffset().getY() + off);
      // X is the rate in value steps times the width of one name slot. For example, rate 4, ratio
      // 2, width 300 and 5 names give 2 × 50 = 100 past the plot's left edge.
      p.setX((float)(this.getOffset().getX() + value.getRate() / this.getValueScale().getRatio() * (this.getOffset().getWidth() / (float)(this.getValueScale().getNames().size() + 1))));
      return p;
   }

   /**
    * Starts at the plot's left x and adds one step per value tick. The step is the value-scale
    * width divided by the number of count labels. Labels are filled first if the value scale has
    * none.
    */
   private float totalWeight() {
      float res = (float)this.getOffset().getX();
      if (this.getValueScale().getNames().size() == 0) {
         this.getValueScale().fillLabels();
      }

      float step = this.getValueScale().getSettings().getWidth() / (float)this.getCountScale().getLabels().size();

      for(double i = (Double)this.getValueScale().getRange().getMin(); i <= (Double)this.getValueScale().getRange().getMax(); i += this.getValueScale().getRatio()) {
         res += step;
      }

      return res;
   }

   @Override
   TextDrawCommand createText(Point location, float width, String text) {
      // Row labels always get a fixed height of 20.
      SizeF size = new SizeF(width, 20.0F);
      return this.getOwner().createText(location.copy(), size.copy(), text, this.getStyle().getRowTextStyle(), 0);
   }

   @Override
   protected void prepare() {
      // Each rectangle is set only while it is still empty, so values assigned earlier are kept.
      // For bounds (0,0,600,400), the value scale becomes (150,320,400,80), the count scale
      // (12,0,200,320), and the plot offset (150,0,400,320).
      if (RectangleF.areEqual(this.getValueScale().getSettings(), RectangleF.EMPTY)) {
         this.getValueScale().setSettings(new RectangleF(this.getBounds().getX() + 0.25F * this.getBounds().getWidth(), this.getBounds().getY() + 0.8F * this.getBounds().getHeight(), 0.6666667F * this.getBounds().getWidth(), 0.2F * this.getBounds().getHeight()));
      }

      if (RectangleF.areEqual(this.getCountScale().getData(), RectangleF.EMPTY)) {
         this.getCountScale().setData(new RectangleF(this.getBounds().getX() + 0.02F * this.getBounds().getWidth(), this.getBounds().getY(), 0.33333334F * this.getBounds().getWidth(), 0.8F * this.getBounds().getHeight()));
      }

      if (RectangleF.areEqual(this.getOffset(), RectangleF.EMPTY)) {
         this.setOffset(new RectangleF(this.getValueScale().getSettings().getX(), this.getCountScale().getData().getY(), this.getValueScale().getSettings().getWidth(), this.getValueScale().getSettings().getY() - this.getCountScale().getData().getY()));
      }

      // When the value range goes below zero, the count scale is moved so that its left edge sits
      // at the x returned by totalWeight.
      if ((Double)this.getValueScale().getRange().getMin() < 0.0) {
         float totalWeight = this.totalWeight();
         this.getCountScale().setData(new RectangleF(totalWeight, this.getCountScale().getData().getY(), this.getCountScale().getData().getWidth(), this.getCountScale().getData().getHeight()));
      }

   }
}
