/*
 * Checks the call screen under Robolectric: camera permission and preview, lens switching, the
 * offline dialog, the remote video's address and player callbacks, muting, leaving the call and
 * rotation. Before each test two cameras are registered, front at id 0 and back at id 1. Every
 * test reaches the screen through the main screen's call button, granting the camera first when it
 * should already be held. Callbacks such as permission results, player listeners and dialog
 * buttons are then driven by hand, idling the main looper where the screen posts work.
 */
package com.sysarex.videocall.superact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.sysarex.videocall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import defpackage.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class CallVideoActivityTest {
    private static final int FRONT = 0, BACK = 1;

    @Before
    public void addCameras() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(FRONT, front);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(BACK, back);
    }

    // Starts the call screen as the app does: the main screen's call button.
    private static ActivityController<CallVideoActivity> callFromMain() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_start_call).performClick();
        // The call button starts CallVideoActivity and finishes main; the started intent builds
        // the call screen, and setup brings it to resumed.
        return Robolectric.buildActivity(CallVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static CallVideoActivity startCall(boolean cameraHeld) {
        if (cameraHeld) {
            // Granted before the screen is created, so it finds the permission already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        return callFromMain().get();
    }

    private static void assertStarted(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void heldCameraPreviewsTheFrontLensAndTheSwitchAlternates() {
        CallVideoActivity activity = startCall(true);
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
        assertNotNull(activity.viewFinder.getSurfaceTexture());
        // Each click is expected to open the other lens: front, then back, then front again.
        activity.cameraSwitchButton.performClick();
        assertEquals(BACK, ShadowCamera.getLastOpenedCameraId());
        activity.cameraSwitchButton.performClick();
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void cameraIsAskedForAndARefusalReturnsToMainWhileAGrantStartsIt() {
        CallVideoActivity activity = startCall(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The screen is expected to ask for CAMERA alone under request code 101.
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // -1 is PackageManager.PERMISSION_DENIED; a refusal is expected to show a toast and start
        // the main screen.
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{-1});
        assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast());
        assertStarted(activity, MainActivity.class);

        // The grant is recorded before delivering 0, PERMISSION_GRANTED, so the camera open that
        // follows sees it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{0});
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
        assertNotNull(activity.viewFinder.getSurfaceTexture());
    }

    @Test
    public void offlineShowsADialogWhoseRetryChecksAgainAndExitFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the screen checks at
        // creation.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CallVideoActivity activity = startCall(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection Failed", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Button handlers post their work, so the looper is idled before checking; a new dialog
        // shows Retry checked again and, still offline, showed another.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRandomRemoteVideoPlaysAndItsEndOrErrorReturnsToMain() {
        CallVideoActivity activity = startCall(true);
        // Advances the main looper 200 ms so work the screen posted with a delay, including
        // setting the video, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowVideoView video = shadowOf(activity.videoView);
        String prefix = AppPrefs.BASE_URL + AppPrefs.BASE_PATH + "/vid/";
        String uri = video.getVideoURIString();
        assertTrue(uri, uri.startsWith(prefix) && uri.endsWith(".mp4"));
        // The number sits between the prefix and the four characters of .mp4; for example a URI
        // ending in /vid/17.mp4 gives 17, and the test expects 0 to 652.
        int n = Integer.parseInt(uri.substring(prefix.length(), uri.length() - 4));
        assertTrue(uri, n >= 0 && n < 653);

        final MediaPlayer.OnVideoSizeChangedListener[] sizeListener = new MediaPlayer.OnVideoSizeChangedListener[1];
        // A player whose start does nothing and which keeps the size listener, so the test can
        // fire the size change itself.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public void start() {
            }

            @Override
            public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
                sizeListener[0] = listener;
            }
        };
        video.getOnPreparedListener().onPrepared(player);
        // Once prepared and sized, at 640 by 480 here, the loading bar, its text and the
        // placeholder are expected to be gone.
        sizeListener[0].onVideoSizeChanged(player, 640, 480);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.progressText.getVisibility());
        assertEquals(View.GONE, activity.videoPlaceholder.getVisibility());

        video.getOnCompletionListener().onCompletion(player);
        assertStarted(activity, MainActivity.class);
        // The error listener is expected to return true, reporting the error handled, and to start
        // main again; each assertStarted pops one intent.
        assertTrue(video.getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void disconnectAndBackReturnToMain() {
        CallVideoActivity activity = startCall(true);
        activity.disconnectButton.performClick();
        assertStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        activity = startCall(true);
        activity.onBackPressed();
        assertStarted(activity, MainActivity.class);
    }

    @Test
    public void volumeButtonMutesAndRestoresTheMusicStream() {
        CallVideoActivity activity = startCall(true);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        activity.volumeButton.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0.3f, activity.volumeButton.getAlpha(), 0f);
        activity.volumeButton.performClick();
        // The second click restores the maximum volume, not the level before muting, and the alpha
        // goes back from 0.3 to 1.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(1f, activity.volumeButton.getAlpha(), 0f);
    }

    @Test
    public void landscapeSwapsTheVideoViewsWidthAndHeight() {
        ActivityController<CallVideoActivity> controller = callFromMain();
        CallVideoActivity activity = controller.get();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The same instance after configurationChange shows the screen handles rotation itself
        // rather than being recreated.
        assertTrue(controller.get() == activity);
        // VideoViewCustom measures to the size set by setDimensions and ignores the specs, so 0, 0
        // suffices; in landscape the width is expected to be the screen height.
        activity.videoView.measure(0, 0);
        assertEquals(activity.screenHeight, activity.videoView.getMeasuredWidth());
        assertEquals(activity.screenWidth, activity.videoView.getMeasuredHeight());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        activity.videoView.measure(0, 0);
        assertEquals(activity.screenWidth, activity.videoView.getMeasuredWidth());
        assertEquals(activity.screenHeight, activity.videoView.getMeasuredHeight());
    }
}
