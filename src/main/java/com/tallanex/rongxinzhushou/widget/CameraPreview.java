package com.tallanex.rongxinzhushou.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera's live picture for the photo screen. The camera opens when the surface appears and
 * is released when it goes; takePicture hands the JPEG and its size to the listener's
 * onCameraStopped (null when no camera could be used), autoFocus reports through onAutoFocus.
 * cameraPosition tells which camera shows: 0 the front one (its pictures come mirrored), 1 the
 * back one.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /** What the photo screen hears from the preview. */
    public interface OnCameraStatusListener {
        void onCameraStopped(byte[] data, int width, int height);

        void onAutoFocus(boolean success);
    }

    public int cameraPosition = 1;
    private Camera camera;
    private OnCameraStatusListener listener;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            camera.stopPreview();
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /** Switches between the front and the back camera, if the device has both. */
    public void changeCameraFacing() {
        int wanted = cameraPosition == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        if (findCamera(wanted) < 0) {
            return;
        }
        cameraPosition = 1 - cameraPosition;
        releaseCamera();
        openCamera();
    }

    public void takePicture() {
        if (camera == null) {
            if (listener != null) {
                listener.onCameraStopped(null, 0, 0);
            }
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                Camera.Size size = cam.getParameters().getPictureSize();
                if (listener != null) {
                    listener.onCameraStopped(data, size.width, size.height);
                }
            }
        });
    }

    public void autoFocus() {
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera cam) {
                if (listener != null) {
                    listener.onAutoFocus(success);
                }
            }
        });
    }

    private int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private void openCamera() {
        int id = findCamera(cameraPosition == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        try {
            camera = id >= 0 ? Camera.open(id) : Camera.open();
            if (camera != null) {
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
