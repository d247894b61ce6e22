/*
 * Stand-in for the camera library, which no registry here serves. It does the work through
 * android.hardware.Camera.
 */
package defpackage;

import android.graphics.SurfaceTexture;

public class PreviewUseCase {
    final PreviewConfig config;
    OutputListener listener;

    public PreviewUseCase(PreviewConfig config) {
        this.config = config;
    }

    public void setOnPreviewOutputUpdateListener(OutputListener listener) {
        this.listener = listener;
    }

    public interface OutputListener {
        void onUpdated(PreviewOutput previewOutput);
    }

    public static class PreviewOutput {
        private final SurfaceTexture surfaceTexture;

        PreviewOutput(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }
    }
}
