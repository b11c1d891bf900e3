/*
 * Fixed-size grid of bytes stored row-major, addressed as (x, y) but held as bytes[y][x]. getArray
 * hands out the live array, which MaskUtil reads directly when it scores penalties.
 */
package com.galtevik.encoder.matrix;

public final class ByteMatrix
{
  private final byte[][] bytes;
  private final int width;
  private final int height;

  public ByteMatrix(int width, int height)
  {
    // Allocates height rows of width bytes each; every cell starts at zero.
    bytes = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y)
  {
    return bytes[y][x];
  }

  public int getHeight()
  {
    return height;
  }

  public void clear(byte clearValue)
  {
    for (int y = 0; y < height; ++y)
    {
      for (int x = 0; x < width; ++x)
      {
        bytes[y][x] = clearValue;
      }
    }
  }

  public void setByte(int x, int y, int value)
  {
    // The int is narrowed to a byte, so only its low 8 bits are kept.
    bytes[y][x] = (byte) value;
  }

  public void setBoolean(int x, int y, boolean value)
  {
    bytes[y][x] = (byte) (value ? 1 : 0);
  }

  public int getWidth()
  {
    return width;
  }

  public byte[][] getArray()
  {
    return bytes;
  }

  @Override
  public String toString()
  {
    // Each cell writes two characters, so the capacity covers every cell plus slack. For example,
    // a 2 by 1 matrix holding 1 and -1 prints " 1  " followed by a newline.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y)
    {
      for (int x = 0; x < width; ++x)
      {
        switch (bytes[y][x])
        {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }

}
