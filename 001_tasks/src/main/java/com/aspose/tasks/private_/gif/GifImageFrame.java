/*
 * Represents one GIF frame and serializes it as an image descriptor, an optional local palette, a
 * code-size byte and LZW-compressed pixel indices. The descriptor's packed flags byte holds the
 * palette-present bit (128), the size bits, the sorted bit (32) and the interlace bit (64). It is
 * rebuilt whenever the palette changes. Transparency is read from and stored in the graphic
 * control block directly before the frame in its GifImage container's block list. Pixel output
 * goes through the nested FrameDataWriter, which RectangleProcessor drives one rectangle at a
 * time. That writer copies raw indices from a GifFrameLoader when one is attached, and otherwise
 * maps ARGB pixels to the nearest palette entries before feeding the encoder.
 */
package com.aspose.tasks.private_.gif;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.giffile.GifBlockUtils;
import com.aspose.tasks.private_.giffile.GifFrameLoader;
import com.aspose.tasks.private_.giffile.GifImage;
import com.aspose.tasks.private_.giffile.IGifBlock;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageFormatException;
import com.aspose.tasks.private_.ms.core.System.Drawing.imagecodecs.vendor.imaging201901.core.coreexceptions.ImageOperationException;
import com.aspose.tasks.private_.drawing.IntPoint;
import com.aspose.tasks.private_.system.DisposableObject;
import com.aspose.tasks.private_.imaging.RasterFrame;
import com.aspose.tasks.private_.imaging.RasterImage;
import com.aspose.tasks.private_.imaging.PixelFormatHolder;
import com.aspose.tasks.private_.imaging.RectangleProcessor;
import com.aspose.tasks.private_.io.BinaryWriter;
import com.aspose.tasks.private_.imaging.ColorPalette;
import com.aspose.tasks.private_.imagingapi.IArgb32PixelLoader;
import com.aspose.tasks.private_.imagingapi.IBufferProcessor;
import com.aspose.tasks.private_.imagingapi.IEncodedDataWriter;
import com.aspose.tasks.private_.imagingapi.IRawDataLoader;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.lzw.LzwEncoder;
import com.aspose.tasks.private_.runtime.ByteConverter;
import com.aspose.tasks.private_.Exceptions.MathHelper;

/**
 * A GIF image frame: writes its image descriptor, optional local palette and LZW-compressed pixel data.
 */
public final class GifImageFrame extends RasterFrame implements IGifBlock {
   /**
    * LZW minimum code size, kept between 2 and 8 by initializeFrame.
    */
   private byte codeSize;
   private int width;
   private int height;
   private int left;
   private int top;
   /**
    * Packed descriptor flags, built by createDescriptorFlags and written unchanged by saveData.
    */
   private byte flags;

   public GifImageFrame(int width, int height) {
      this(0, 0, width, height);
   }

   public GifImageFrame(int left, int top, int width, int height) {
      // Defaults to no loader, no local palette, not sorted, not interlaced and a code size of 8.
      this((GifFrameLoader)null, left, top, width, height, (ColorPalette)null, false, false, (byte)8);
   }

   public GifImageFrame(int left, int top, int width, int height, ColorPalette palette, boolean isPaletteSorted, boolean isInterlaced, byte codeSize) {
      this(null, left, top, width, height, palette, isPaletteSorted, isInterlaced, codeSize);
   }

   public GifImageFrame(GifFrameLoader loader, int left, int top, int width, int height, ColorPalette palette, boolean isPaletteSorted, boolean isInterlaced, byte codeSize) {
      super(palette);
      // Descriptor flags are derived from the palette here, before any loader is attached.
      this.initializeFrame(palette, left, top, TypeUtil.toInt(Integer.valueOf(width), 8), TypeUtil.toInt(Integer.valueOf(height), 8), isPaletteSorted, isInterlaced, codeSize);
      // The loader and frame are linked both ways so the loader can reach this frame and
      // FrameDataWriter can later find the loader through getDataLoader.
      if (loader != null) {
         this.setDataLoader(loader);
         loader.setFrame(this);
      }

   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   /**
    * Reads the interlace bit (64) of the descriptor flags.
    */
   public boolean isInterlaced() {
      this.verifyNotDisposed();
      return (TypeUtil.toInt(Byte.valueOf(this.flags), 6) & 64) != 0;
   }

   public int getLeft() {
      this.verifyNotDisposed();
      return this.left;
   }

   public int getTop() {
      this.verifyNotDisposed();
      return this.top;
   }

   /**
    * Returns the block directly before this frame in its GifImage's block list if that block is a
    * GraphicControlExtension. It returns null when the container is not a GifImage, when the frame
    * is the first block, when the block before is of another type, or when the frame is not in the
    * list.
    */
   public GraphicControlExtension getPrecedingGraphicControl() {
      GraphicControlExtension control = null;
      if (!TypeUtil.isInstance(this.getContainer(), GifImage.class)) {
         return control;
      } else {
         IGifBlock[] blocks = TypeUtil.cast(this.getContainer(), GifImage.class).getBlocks();

         for(int index = 0; index < blocks.length; ++index) {
            if (blocks[index] == this) {
               // Index 0 has no predecessor, so the result stays null.
               if (index > 0) {
                  IGifBlock previous = blocks[index - 1];
                  if (TypeUtil.isInstance(previous, GraphicControlExtension.class)) {
                     control = (GraphicControlExtension)previous;
                  }
               }

               return control;
            }
         }

         return control;
      }
   }

   @Override
   public boolean hasTransparentColor() {
      GraphicControlExtension control = this.getPrecedingGraphicControl();
      return control == null ? false : control.isTransparent();
   }

   /**
    * When a graphic control block already precedes the frame, only its transparency bit is
    * changed. Otherwise a new control block carrying the requested setting is handed to the
    * container's insertBlock at the frame's current index. A frame outside any GifImage raises
    * ImageFormatException.
    */
   @Override
   public void setTransparentColor(boolean transparent) {
      if (this.getPrecedingGraphicControl() != null) {
         this.getPrecedingGraphicControl().setTransparent(transparent);
      } else {
         if (!TypeUtil.isInstance(this.getContainer(), GifImage.class)) {
            throw new ImageFormatException("The block does not belong to any image and transparent color could not be set.");
         }

         IGifBlock[] blocks = TypeUtil.cast(this.getContainer(), GifImage.class).getBlocks();

         for(int index = 0; index < blocks.length; ++index) {
            if (blocks[index] == this) {
               GifImage image = TypeUtil.cast(this.getContainer(), GifImage.class);
               GraphicControlExtension control = new GraphicControlExtension();
               control.setTransparent(transparent);
               image.insertBlock(index, control);
            }
         }
      }

   }

   /**
    * A frame palette wins over the image palette; when both are null an ImageOperationException is
    * thrown, so the result is never null.
    */
   public static ColorPalette resolvePalette(ColorPalette framePalette, ColorPalette imagePalette) {
      ColorPalette result = null;
      if (framePalette != null) {
         result = framePalette;
      } else if (imagePalette != null) {
         result = imagePalette;
      }

      if (result == null) {
         throw new ImageOperationException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
      } else {
         return result;
      }
   }

   /**
    * Builds the descriptor flags byte. A palette sets bit 128 plus its size bits. Sorted adds 32
    * and interlaced adds 64. A palette with a count of 1, or with an odd count above 2 at any
    * halving step, is rejected.
    */
   public static byte createDescriptorFlags(ColorPalette palette, boolean isPaletteSorted, boolean isInterlaced) {
      byte result = 0;
      if (palette != null) {
         if (palette.getEntriesCount() == 1) {
            throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
         }

         // The size bits hold log2(entries count) - 1.
         byte sizeBits = 0;

         // Trace for 256 entries: 256→128→64→32→16→8→4→2 takes 7 halvings, so sizeBits is 7. For 6
         // entries, 6→3 gives 3, which is odd, so it throws. For 2 entries, sizeBits is 0.
         for(int entries = palette.getEntriesCount(); entries > 2; ++sizeBits) {
            if ((entries & 1) == 1) {
               throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }

            entries >>= 1;
         }

         // With 256 entries this yields 7 | 128, the value 135 before the sorted or interlace bits
         // are added.
         result = (byte)(TypeUtil.toInt(Byte.valueOf((byte)(TypeUtil.toInt(Byte.valueOf(result), 6) | TypeUtil.toInt(Byte.valueOf(sizeBits), 6))), 6) | 128);
      }

      if (isPaletteSorted) {
         result = (byte)(TypeUtil.toInt(Byte.valueOf(result), 6) | 32);
      }

      if (isInterlaced) {
         result = (byte)(TypeUtil.toInt(Byte.valueOf(result), 6) | 64);
      }

      return result;
   }

   /**
    * Writes the separator byte 44, then left, top, width and height, each converted to a short and
    * written as its bytes, and finally the flags byte.
    */
   static void writeImageDescriptor(BinaryWriter writer, PixelFormatHolder bounds, byte flags) {
      writer.write((byte)44);
      writer.write(ByteConverter.getBytes(TypeUtil.toShort(Integer.valueOf(bounds.getLeft()), 9)));
      writer.write(ByteConverter.getBytes(TypeUtil.toShort(Integer.valueOf(bounds.getTop()), 9)));
      writer.write(ByteConverter.getBytes(TypeUtil.toShort(Integer.valueOf(bounds.getWidth()), 9)));
      writer.write(ByteConverter.getBytes(TypeUtil.toShort(Integer.valueOf(bounds.getHeight()), 9)));
      writer.write(flags);
   }

   /**
    * Writes the code-size byte that must precede the LZW data, then the encoded pixels.
    */
   static void writeImageData(RasterImage image, BinaryWriter writer, ColorPalette palette, byte codeSize, boolean interlaced) {
      if (palette == null) {
         throw new ArgumentNullException("palette");
      } else {
         writer.write(codeSize);
         writePixels(image, writer, palette, codeSize, interlaced);
      }
   }

   /**
    * Writes the descriptor first. A local palette follows only if the frame owns one. The pixel
    * data comes last and is encoded against the effective palette, which may be the container's.
    * The writer is disposed in finally even when encoding fails.
    */
   @Override
   protected void saveData(InputStream2 stream) {
      this.verifyNotDisposed();
      BinaryWriter writer = new BinaryWriter(stream, true);

      try {
         writeImageDescriptor(writer, new PixelFormatHolder(TypeUtil.toInt(Integer.valueOf(this.left), 8), TypeUtil.toInt(Integer.valueOf(this.top), 8), this.width, this.height), this.flags);
         ColorPalette palette = this.getPalette();
         if (palette != null) {
            GifBlockUtils.writePalette(writer, palette);
         }

         // getEffectivePalette throws if neither the frame nor its container has a palette, so
         // nothing past the descriptor and local palette is written in that case.
         writeImageData(this, writer, this.getEffectivePalette(), this.codeSize, this.isInterlaced());
      } finally {
         if (writer != null) {
            writer.dispose();
         }

      }

   }

   @Override
   protected void updateDimensions(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /**
    * Rebuilds the flags from the new palette while keeping the current sorted (32) and interlaced
    * (64) bits, before the base class handles the change.
    */
   @Override
   protected void onPaletteChanging(ColorPalette oldPalette, ColorPalette newPalette) {
      this.flags = createDescriptorFlags(newPalette, (TypeUtil.toInt(Byte.valueOf(this.flags), 6) & 32) > 0, (TypeUtil.toInt(Byte.valueOf(this.flags), 6) & 64) > 0);
      super.onPaletteChanging(oldPalette, newPalette);
   }

   /**
    * RectangleProcessor calls back into the data writer's process method for each rectangle. The
    * interlaced variant also receives the width and height. The bounds are copied so the image's
    * own rectangle is not passed out.
    */
   private static void writePixels(RasterImage image, BinaryWriter writer, ColorPalette palette, byte codeSize, boolean interlaced) {
      FrameDataWriter dataWriter = new FrameDataWriter(image, writer, palette, TypeUtil.toInt(Byte.valueOf(codeSize), 6), image.getWidth(), image.getHeight());

      try {
         if (interlaced) {
            RectangleProcessor.processInterlaced(image.getBounds().copy(), image.getWidth(), image.getHeight(), dataWriter);
         } else {
            RectangleProcessor.process(image.getBounds().copy(), dataWriter);
         }
      } finally {
         if (dataWriter != null) {
            dataWriter.dispose();
         }

      }

   }

   /**
    * Uses the container's palette only when the frame has none; a frame with no container depends
    * entirely on its own palette.
    */
   private ColorPalette getEffectivePalette() {
      ColorPalette imagePalette = null;
      if (this.getContainer() != null) {
         imagePalette = this.getContainer().getPalette();
      }

      return resolvePalette(this.getPalette(), imagePalette);
   }

   private void initializeFrame(ColorPalette palette, int left, int top, int width, int height, boolean isPaletteSorted, boolean isInterlaced, byte codeSize) {
      this.flags = createDescriptorFlags(palette, isPaletteSorted, isInterlaced);
      this.left = left;
      this.top = top;
      // Clamps the code size into 2..8; for example 1 becomes 2, 12 becomes 8, and 5 stays 5.
      if (TypeUtil.toInt(Byte.valueOf(codeSize), 6) > 8) {
         this.codeSize = 8;
      } else if (TypeUtil.toInt(Byte.valueOf(codeSize), 6) < 2) {
         this.codeSize = 2;
      } else {
         this.codeSize = codeSize;
      }

      this.width = width;
      this.height = height;
   }

   /**
    * Serves as the rectangle processor, the pixel or raw-data sink and the encoder's output target
    * at once. Pixels come in through process, indices go to the LZW encoder, and encoded bytes
    * come back through writeEncoded into its own writer on the same base stream.
    */
   private static class FrameDataWriter extends DisposableObject implements IArgb32PixelLoader, IBufferProcessor, IRawDataLoader, IEncodedDataWriter {
      private final BinaryWriter writer;
      private final ColorPalette palette;
      private final ColorPalette colorIndexFinder;
      private final LzwEncoder encoder;
      private final int height;
      private final RasterImage image;
      private int bufferPosition;
      private int remainingPixels;
      private byte[] buffer = null;

      public FrameDataWriter(RasterImage image, BinaryWriter writer, ColorPalette palette, int codeSize, int width, int height) {
         this.image = image;
         this.palette = palette;
         this.colorIndexFinder = palette;
         // Uses a separate writer over the same base stream so disposing it in
         // releaseManagedResources does not dispose the caller's writer.
         this.writer = new BinaryWriter(writer.getBaseStream(), true);
         this.writer.seek(0, 2);
         // The encoder is built with this object as its output target and initialized before any
         // pixels arrive.
         this.encoder = new LzwEncoder(this, codeSize);
         this.encoder.initialize();
         this.height = height;
         // Counts the whole frame's pixels; when the count reaches 0, the encoder is finished.
         this.remainingPixels = width * height;
         // The index buffer is only needed on the ARGB path and is sized to the whole frame. On
         // the raw path it stays null and processPixels is not used.
         if (!this.canLoadRawData()) {
            this.buffer = new byte[this.remainingPixels];
         }

      }

      // Maps the pixels to palette indices and passes each full buffer to the encoder.
      @Override
      public void processPixels(PixelFormatHolder rectangle, int[] pixels, IntPoint start, IntPoint end) {
         // Trace for a 100-pixel frame in chunks of 60 and 40. The first call fills positions 0 to
         // 59 and leaves 40 remaining. The second call fills to 100, which flushes all 100 indices
         // and resets the position. With the remaining count now 0, it encodes an empty tail and
         // finishes.
         int count = MathHelper.min(this.buffer.length - this.bufferPosition, pixels.length);
         int index = 0;

         do {
            for(int i = 0; i < count; ++i) {
               int pixel = pixels[index++];
               this.buffer[this.bufferPosition++] = (byte)this.colorIndexFinder.getNearestColorIndex(pixel);
            }

            // The buffer is flushed only when completely full. Because it holds the whole frame,
            // that happens only once the last chunk arrives.
            if (this.buffer.length - this.bufferPosition == 0) {
               this.encoder.encode(this.buffer, this.bufferPosition);
               this.bufferPosition = 0;
            }

            count = MathHelper.min(this.buffer.length - this.bufferPosition, pixels.length - index);
         } while(count > 0);

         // The count drops by the chunk's full length, so finishing depends on the chunks adding
         // up exactly to width times height.
         this.remainingPixels -= pixels.length;
         if (this.remainingPixels == 0) {
            this.encoder.encode(this.buffer, this.bufferPosition);
            this.encoder.finish(this.height);
         }

      }

      /**
       * Raw index bytes skip the palette lookup and go straight to the encoder; finish runs once
       * all pixels are counted.
       */
      @Override
      public void processRawData(PixelFormatHolder rectangle, byte[] data, IntPoint start, IntPoint end) {
         this.encoder.encode(data, data.length);
         this.remainingPixels -= data.length;
         if (this.remainingPixels == 0) {
            this.encoder.finish(this.height);
         }

      }

      /**
       * Receives compressed bytes from the encoder and appends them to the stream through this
       * object's own writer.
       */
      @Override
      public void writeEncoded(byte[] data, int length) {
         this.writer.write(data, 0, length);
      }

      /**
       * Individual codes need no handling here; output arrives through writeEncoded.
       */
      @Override
      public void onCodeWritten(int code) {
      }

      /**
       * Called by RectangleProcessor for each rectangle. It picks the same path the constructor
       * sized the buffer for: raw loading through the frame's GifFrameLoader, or ARGB loading that
       * calls back processPixels.
       */
      @Override
      public void process(PixelFormatHolder rectangle) {
         if (this.canLoadRawData()) {
            ((GifFrameLoader)((GifImageFrame)this.image).getDataLoader()).loadRawData(rectangle.copy(), (IRawDataLoader)this);
         } else {
            this.image.loadArgb32Pixels(rectangle.copy(), this);
         }

      }

      /**
       * Disposes only the writer created in the constructor, then the base resources.
       */
      @Override
      protected void releaseManagedResources() {
         this.writer.dispose();
         super.releaseManagedResources();
      }

      // Raw indexed data can be copied directly when the image is a GIF frame backed by a frame loader.
      private boolean canLoadRawData() {
         return TypeUtil.isInstance(this.image, GifImageFrame.class) && TypeUtil.isInstance(TypeUtil.cast(this.image, GifImageFrame.class).getDataLoader(), GifFrameLoader.class);
      }
   }
}
