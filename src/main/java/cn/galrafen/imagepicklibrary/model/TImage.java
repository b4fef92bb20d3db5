package cn.galrafen.imagepicklibrary.model;

/**
 * One picked image: the picked (or taken, or cropped) file and its compressed copy. Both are
 * absolute file paths. Without compression configured, compressPath equals originalPath.
 */
public class TImage {

  private final String originalPath;
  private final String compressPath;

  public TImage(String originalPath, String compressPath) {
    this.originalPath = originalPath;
    this.compressPath = compressPath;
  }

  public String getOriginalPath() {
    return originalPath;
  }

  public String getCompressPath() {
    return compressPath;
  }
}
