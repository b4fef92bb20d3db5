package cn.galrafen.imagepicklibrary.model;

/**
 * Options for TakePhoto. correctImage: when the compressed copy is made, turn the image upright
 * according to the EXIF orientation of the original (cameras often store rotated pixels).
 */
public class TakePhotoOptions {

  private boolean correctImage;

  private TakePhotoOptions() {
  }

  public boolean isCorrectImage() {
    return correctImage;
  }

  public static class Builder {
    private final TakePhotoOptions options = new TakePhotoOptions();

    public Builder setCorrectImage(boolean correctImage) {
      options.correctImage = correctImage;
      return this;
    }

    public TakePhotoOptions create() {
      return options;
    }
  }
}
