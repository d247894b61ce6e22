/*
 * Stand-in for the camera library, which no registry here serves. It does the work through
 * android.hardware.Camera.
 */
package defpackage;

public class ImageCaptureUseCase {
    public enum CaptureMode { MIN_LATENCY, MAX_QUALITY }

    public ImageCaptureUseCase(ImageCaptureConfig config) {
    }
}
