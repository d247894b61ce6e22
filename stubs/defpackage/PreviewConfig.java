/*
 * Stand-in for the camera library, which no registry here serves. It does the work through
 * android.hardware.Camera.
 */
package defpackage;

import android.util.Rational;
import android.util.Size;

public class PreviewConfig {
    final CameraHelper.LensFacing lensFacing;

    PreviewConfig(CameraHelper.LensFacing lensFacing) {
        this.lensFacing = lensFacing;
    }

    public static class Builder {
        private CameraHelper.LensFacing lensFacing = CameraHelper.LensFacing.BACK;

        // The camera keeps its own default preview size and shape; the view finder scales it.
        public Builder setTargetAspectRatio(Rational aspectRatio) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setLensFacing(CameraHelper.LensFacing lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public PreviewConfig build() {
            return new PreviewConfig(lensFacing);
        }
    }
}
