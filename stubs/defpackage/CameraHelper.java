/*
 * Stand-in for the camera library, which no registry here serves. It does the work through
 * android.hardware.Camera.
 */
package defpackage;

import android.app.Activity;
import android.app.Application;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;

import java.io.IOException;

/** Binds one camera at a time to an activity, and releases it when that activity is destroyed. */
public final class CameraHelper {
    public enum LensFacing { FRONT, BACK }

    private static Camera camera;
    private static ReleaseOnDestroy release;

    // Opens the camera of the preview's lens and hands its preview texture to the preview's
    // listener. Image capture needs nothing from the camera until a picture is taken.
    public static void bindToLifecycle(Activity activity, PreviewUseCase preview, ImageCaptureUseCase imageCapture) {
        int facing = preview.config.lensFacing == LensFacing.FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = Camera.getNumberOfCameras() - 1;
        while (id >= 0) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                break;
            }
            id--;
        }
        if (id < 0) {
            throw new IllegalArgumentException("No camera with lens facing " + preview.config.lensFacing);
        }
        camera = Camera.open(id);
        SurfaceTexture texture = new SurfaceTexture(0);
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        camera.startPreview();
        release = new ReleaseOnDestroy(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(release);
        if (preview.listener != null) {
            preview.listener.onUpdated(new PreviewUseCase.PreviewOutput(texture));
        }
    }

    public static void unbindAll() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (release != null) {
            release.activity.getApplication().unregisterActivityLifecycleCallbacks(release);
            release = null;
        }
    }

    private static final class ReleaseOnDestroy implements Application.ActivityLifecycleCallbacks {
        final Activity activity;

        ReleaseOnDestroy(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                unbindAll();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
