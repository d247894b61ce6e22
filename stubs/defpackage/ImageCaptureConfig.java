/*
 * Stand-in for the camera library, which no registry here serves. It does the work through
 * android.hardware.Camera.
 */
package defpackage;

/** Nothing in the app takes a picture, so these settings are never used. */
public class ImageCaptureConfig {

    public static class Builder {
        public Builder setCaptureMode(ImageCaptureUseCase.CaptureMode captureMode) {
            return this;
        }

        public Builder setLensFacing(CameraHelper.LensFacing lensFacing) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCaptureConfig build() {
            return new ImageCaptureConfig();
        }
    }
}
