package cn.galrafen.imagepicklibrary.model;

/**
 * How the system crop request is asked to crop. An aspect of 0 (unset) on either side means a
 * free crop frame; otherwise the frame keeps aspectX:aspectY.
 */
public class CropOptions {

  private int aspectX;
  private int aspectY;

  private CropOptions() {
  }

  public int getAspectX() {
    return aspectX;
  }

  public int getAspectY() {
    return aspectY;
  }

  public static class Builder {
    private final CropOptions options = new CropOptions();

    public Builder setAspectX(int aspectX) {
      options.aspectX = aspectX;
      return this;
    }

    public Builder setAspectY(int aspectY) {
      options.aspectY = aspectY;
      return this;
    }

    public CropOptions create() {
      return options;
    }
  }
}
