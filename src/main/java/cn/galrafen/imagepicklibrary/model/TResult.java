package cn.galrafen.imagepicklibrary.model;

/**
 * What a pick hands back to TakePhoto.TakeResultListener. The image is null only in a failure
 * result that happened before any file was known.
 */
public class TResult {

  private final TImage image;

  private TResult(TImage image) {
    this.image = image;
  }

  public static TResult of(TImage image) {
    return new TResult(image);
  }

  public TImage getImage() {
    return image;
  }
}
