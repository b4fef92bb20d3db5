package cn.galrafen.imagepicklibrary.compress;

/**
 * Limits for the compressed copy: maxPixel is the longest edge in pixels, maxSize the file size in
 * bytes that the JPEG quality is lowered to reach (down to a floor, so a large image may stay
 * above it).
 */
public class CompressConfig {

  private final int maxSize;
  private final int maxPixel;

  public CompressConfig(int maxSize, int maxPixel) {
    this.maxSize = maxSize;
    this.maxPixel = maxPixel;
  }

  public int getMaxSize() {
    return maxSize;
  }

  public int getMaxPixel() {
    return maxPixel;
  }
}
