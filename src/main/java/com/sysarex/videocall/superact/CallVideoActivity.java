/*
 * Simulates a video call: a randomly picked remote mp4 plays full screen on a custom video view,
 * while the device camera's live preview is drawn in a TextureView. The camera starts with the
 * front lens once permission is confirmed or granted. Each new preview output re-attaches and
 * rotates the view finder. Playback begins 200 ms after onCreate, and the end of the clip, a
 * playback error or the disconnect button leads to MainActivity. The screen size captured in
 * onCreate drives both the video view's dimensions and the camera's target resolution.
 */
package com.sysarex.videocall.superact;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sysarex.videocall.R;
import com.views.VideoViewCustom;

import defpackage.AppPrefs;
import defpackage.BaseActivity;
import defpackage.CameraHelper;
import defpackage.ImageCaptureConfig;
import defpackage.ImageCaptureUseCase;
import defpackage.PreviewConfig;
import defpackage.PreviewUseCase;

@SuppressLint({"NewApi", "WrongConstant"})
public class CallVideoActivity extends BaseActivity implements View.OnClickListener {
    public VideoViewCustom videoView;
    public ImageView disconnectButton, volumeButton, cameraSwitchButton, videoPlaceholder;
    public TextView progressText;
    public SpinKitView progressBar;
    public TextureView viewFinder;
    // Screen size in pixels, captured once in onCreate. onConfigurationChanged swaps the two
    // values for landscape.
    public int screenHeight;
    public int screenWidth;
    // Matched in onRequestPermissionsResult to recognise this screen's own permission request.
    public int permissionRequestCode = 101;
    public final String[] requiredPermissions = new String[]{"android.permission.CAMERA"};
    // speakerOn is the state toggleSpeaker last applied, volumeEnabled flips on each volume tap,
    // and frontCamera records the lens last passed to startCamera.
    public boolean speakerOn = true, volumeEnabled = true, frontCamera;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature to run before content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_video);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        viewFinder = findViewById(R.id.view_finder);
        // Without permission the camera is not started here. onRequestPermissionsResult starts it
        // once the user answers.
        if (hasCameraPermission()) {
            startCamera(CameraHelper.LensFacing.FRONT);
        } else {
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }
        progressBar = findViewById(R.id.progressbar);
        progressText = findViewById(R.id.pText);
        videoView = findViewById(R.id.view_video);
        disconnectButton = findViewById(R.id.iv_phone_disconnect);
        disconnectButton.setOnClickListener(this);
        volumeButton = findViewById(R.id.iv_volume);
        volumeButton.setOnClickListener(this);
        cameraSwitchButton = findViewById(R.id.iv_camera_switch);
        cameraSwitchButton.setOnClickListener(this);
        videoPlaceholder = findViewById(R.id.iv_video_view_placeholder);
        // Sizes the video view to the portrait screen, for example 1080 by 1920.
        videoView.setDimensions(screenWidth, screenHeight);
        // When there is no network, this shows a dialog offering Retry or Exit.
        checkInternetConnection();
        // The spinner and its text stay visible until the video first reports its size in
        // startVideoPlayback.
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        // The Handler is bound to the main thread's looper, so the playback setup runs on the UI
        // thread 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startVideoPlayback();
                videoView.setVisibility(View.VISIBLE);
                if (videoView.isPlaying()) {
                    videoView.start();
                }
            }
        }, 200);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.canPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The actual permission state is checked again instead of reading grantResults.
        if (requestCode == permissionRequestCode) {
            if (hasCameraPermission()) {
                startCamera(CameraHelper.LensFacing.FRONT);
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
                // Without camera access the user is sent to MainActivity.
                openActivity(this, MainActivity.class, false);
            }
        }
    }

    // Returns true only when every entry in requiredPermissions reports PERMISSION_GRANTED. An
    // empty array would return true.
    public final boolean hasCameraPermission() {
        for (String permission : requiredPermissions) {
            if (PermissionChecker.checkSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started explicitly.
        startActivity(new Intent(this, MainActivity.class));
    }

    public Boolean checkInternetConnection() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Internet Connection Failed");
            builder.setMessage("Please Check Your Internet connection ");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Retry runs the whole check again, so it can show a new dialog if the device
                    // is still offline.
                    checkInternetConnection();
                }
            });
            builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Exit uses finishAffinity, which closes this activity and those below it in
                    // the task that share its affinity.
                    finishAffinity();
                }
            });
            builder.show();
        }
        return false;
    }

    public final void startVideoPlayback() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Pick one of the remote videos at random
        int randomVideo = (int) (Math.random() * 653);
        String videoUrl = AppPrefs.BASE_URL + AppPrefs.BASE_PATH + "/vid/" + randomVideo + ".mp4";
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();
        // Once the video is prepared, playback starts. The loading views are hidden when the
        // player first reports a video size, which happens only once the dimensions are known.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.start();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        progressBar.setVisibility(View.GONE);
                        progressText.setVisibility(View.GONE);
                        videoPlaceholder.setVisibility(View.GONE);
                        mp.start();
                    }
                });
            }
        });
        // When the clip ends, the call counts as over and the user is returned to MainActivity.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.canPause();
                openActivity(CallVideoActivity.this, MainActivity.class, false);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                openActivity(CallVideoActivity.this, MainActivity.class, false);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_disconnect:
                openActivity(CallVideoActivity.this,MainActivity.class,true);
                break;
            case R.id.iv_volume:
                // Both branches call toggleSpeaker, so every tap flips the speaker state whatever
                // volumeEnabled holds.
                if (volumeEnabled) {
                    volumeEnabled = false;
                    toggleSpeaker();
                } else {
                    volumeEnabled = true;
                    toggleSpeaker();
                }
                break;
            case R.id.iv_camera_switch:
                // Picks the lens opposite to the one frontCamera records. startCamera then unbinds
                // and rebinds the use cases for it.
                if (frontCamera) {
                    startCamera(CameraHelper.LensFacing.BACK);
                } else {
                    startCamera(CameraHelper.LensFacing.FRONT);
                }
                break;
        }
    }

    // The width and height captured in onCreate are swapped for landscape, so the video fills the
    // rotated screen.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoView.setDimensions(screenHeight, screenWidth);
            videoView.getHolder().setFixedSize(screenHeight, screenWidth);
        } else {
            // Portrait restores the original width and height captured in onCreate.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            videoView.setDimensions(screenWidth, screenHeight);
            videoView.getHolder().setFixedSize(screenWidth, screenHeight);
        }
    }

    public final void toggleSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Muting sets the music stream to 0 and dims the button to 30% opacity. Unmuting sets
            // the index 100 and full opacity. Flags 0 means no system volume UI is shown.
            if (speakerOn) {
                speakerOn = false;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                volumeButton.setAlpha(0.3f);
            } else {
                speakerOn = true;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                volumeButton.setAlpha(1.0f);
            }

            // Speakerphone routing follows the new speakerOn value.
            audioManager.setSpeakerphoneOn(speakerOn);
        }
    }

    // A static bridge that the preview listener calls after it attaches a new surface texture.
    public static void onViewFinderReady(CallVideoActivity activity) {
        activity.rotateViewFinder();
    }

    // Rotates the preview texture about its centre by the display's rotation (Surface.ROTATION_0
    // to ROTATION_270). Any other value leaves the current transform unchanged.
    public final void rotateViewFinder() {
        int rotation;
        // For example, a 1080 by 1920 view at ROTATION_90 is rotated 90 degrees about its centre
        // point (540, 960).
        Matrix matrix = new Matrix();
        float w = viewFinder.getMeasuredWidth();
        float h = viewFinder.getMeasuredHeight();
        float centerX = w / 2.0f;
        float centerY = h / 2.0f;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                return;
        }
        matrix.postRotate(rotation, centerX, centerY);
        viewFinder.setTransform(matrix);
    }

    public final void startCamera(CameraHelper.LensFacing lensFacing) {
        // frontCamera is updated before binding, so the switch button always picks the opposite
        // lens next.
        if (lensFacing == CameraHelper.LensFacing.FRONT) {
            frontCamera = true;
        } else {
            frontCamera = false;
        }
        // The previous use cases are unbound first, so the camera is released before the new
        // lens's use cases bind to it.
        CameraHelper.unbindAll();
        // Both the target aspect ratio and the target resolution come from the portrait screen
        // size, for example 1080 by 1920.
        Rational aspectRatio = new Rational(this.screenWidth, this.screenHeight);
        Size screen = new Size(this.screenWidth, this.screenHeight);
        PreviewConfig.Builder previewConfigBuilder = new PreviewConfig.Builder();
        previewConfigBuilder.setTargetAspectRatio(aspectRatio);
        previewConfigBuilder.setTargetResolution(screen);
        previewConfigBuilder.setLensFacing(lensFacing);
        PreviewConfig previewConfig = previewConfigBuilder.build();
        PreviewUseCase preview = new PreviewUseCase(previewConfig);
        preview.setOnPreviewOutputUpdateListener(new PreviewUseCase.OutputListener() {
            public void onUpdated(PreviewUseCase.PreviewOutput previewOutput) {
                // Re-attach the view finder so it picks up the new surface texture
                ViewGroup parent = (ViewGroup) viewFinder.getParent();
                parent.removeView(viewFinder);
                // Re-adding at index 0 keeps the preview beneath the parent's other children, so
                // the call controls stay on top.
                parent.addView(viewFinder, 0);
                viewFinder.setSurfaceTexture(previewOutput.getSurfaceTexture());
                // The rotation is applied after the new texture is set, using the view's current
                // measured size.
                CallVideoActivity.onViewFinderReady(CallVideoActivity.this);
            }
        });
        ImageCaptureConfig.Builder imageCaptureConfigBuilder = new ImageCaptureConfig.Builder();
        imageCaptureConfigBuilder.setCaptureMode(ImageCaptureUseCase.CaptureMode.MIN_LATENCY);
        imageCaptureConfigBuilder.setLensFacing(lensFacing);
        // The capture rotation follows the display rotation at the moment of binding.
        imageCaptureConfigBuilder.setTargetRotation(getWindowManager().getDefaultDisplay().getRotation());
        ImageCaptureConfig config = imageCaptureConfigBuilder.build();
        ImageCaptureUseCase imageCapture = new ImageCaptureUseCase(config);
        // Both use cases are tied to this activity's lifecycle, so the camera starts and stops
        // with it.
        CameraHelper.bindToLifecycle(this, preview, imageCapture);
    }
}
