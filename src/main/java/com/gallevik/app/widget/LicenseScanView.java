/*
 * Turns a SurfaceView into a portrait camera scanner on the legacy Camera API: the camera is
 * opened and its preview started once the surface exists, and it is released when the surface is
 * destroyed or close() is called. A capture goes through takePicture, which the takeEnable flag
 * gates so that only one capture is pending at a time. The default JPEG callback rotates the
 * picture upright and crops a centred tall rectangle from it. It then hands the bitmap to the
 * registered listener and restarts the preview. The torch is switched through camera parameters,
 * and lightOn tracks whether it is currently on.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LicenseScanView extends SurfaceView implements SurfaceHolder.Callback
{

    private String TAG = LicenseScanView.class.getSimpleName();

    private SurfaceHolder mHolder;
    private Camera mCamera;

    /**
     * True only while a preview is running and no capture is pending. takePicture clears it, and
     * startPreview or the default callback sets it again.
     */
    private boolean takeEnable;
    private Vibrator vibrator;

    private OnTakePictureListener mOnTakePictureListener;
    /**
     * Holds the parameters read before the sizes and focus mode below are applied; those changes
     * are made on a separate local object.
     */
    Camera.Parameters parameters;

    /**
     * Tracks the torch state for switchLight. It is reset when surfaceDestroyed releases the
     * camera.
     */
    private boolean lightOn = false;

    public LicenseScanView(Context context)
    {
        super(context);
        initCamera();
    }

    public LicenseScanView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initCamera();
    }

    public LicenseScanView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initCamera();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
    private void initCamera()
    {
        mHolder = getHolder();
        // The camera is opened in surfaceCreated rather than here, because setPreviewDisplay needs
        // a surface that already exists.
        mHolder.addCallback(this);
        vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Camera.open() returns null when the device has no back-facing camera, so every later
        // camera call checks mCamera first.
        mCamera = Camera.open();
        if (mCamera != null)
        {
            // Rotates only the on-screen preview to portrait; the picture data is not rotated by
            // this, which is why onPictureTaken rotates it again.
            mCamera.setDisplayOrientation(90);
            try
            {
                mCamera.setPreviewDisplay(mHolder);
                this.parameters = mCamera.getParameters();
                Camera.Parameters parameters = mCamera.getParameters();

                // If the device rejects these sizes or this focus mode, setParameters throws, the
                // catch below swallows it, and the preview is never started.
                parameters.setPictureSize(1280, 720);
                parameters.setPreviewSize(1280, 720);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
                startPreview();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects mCamera to be open. It also re-enables capture, so a caller using its own picture
     * callback must call this after the shot.
     */
    public void startPreview()
    {
        mCamera.startPreview();
        takeEnable = true;
    }

    public void takePicture()
    {
        takePicture(mPicture);
    }
    public void takePicture(Camera.PictureCallback pictureCallback)
    {
        // The vibration happens on every call, even when the capture is skipped because one is
        // already pending or the camera is closed.
        if(vibrator != null)
            vibrator.vibrate(100);
        if (takeEnable && mCamera != null)
        {
            takeEnable = false;
            // A null callback falls back to mPicture. With a custom callback nothing restarts the
            // preview or resets takeEnable automatically.
            if (pictureCallback == null)
            {
                mCamera.takePicture(null, null, mPicture);
            } else
            {
                mCamera.takePicture(null, null, pictureCallback);
            }
        }
    }

    /**
     * Decides from the lightOn flag, not from the camera's current flash mode.
     */
    public void switchLight()
    {
        if(lightOn)
            lightOff();
        else
            lightOn();
    }

    public void lightOn()
    {
        if (mCamera != null)
        {
            // Parameters are re-read each time so that the preview size and focus mode set earlier
            // are carried over into setParameters.
            Camera.Parameters parameter = mCamera.getParameters();
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameter);
            lightOn = true;
        }
    }

    public void lightOff()
    {
        if (mCamera != null)
        {
            Camera.Parameters parameter = mCamera.getParameters();
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameter);
            lightOn = false;
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Releasing the camera frees it for other apps. Nulling it turns later calls such as
        // lightOn or takePicture into no-ops.
        if (mCamera != null)
        {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            lightOn = false;
        }
    }

    private Camera.PictureCallback mPicture = new Camera.PictureCallback()
    {
        @Override
        public void onPictureTaken(byte[] data, Camera camera)
        {
            if (data != null)
            {
                Bitmap bitmap = BitmapFactory.decodeByteArray(
                        data, 0, data.length);
                Matrix matrix = new Matrix();
                // Matches the 90-degree display rotation, so a 1280x720 landscape picture becomes
                // 720x1280 portrait.
                matrix.preRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, true);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                int SCAN_DISTANCE = 20;

                // Crop a centered license-shaped area (height = 1.4 * width)
                int initWidth = width - width / SCAN_DISTANCE * 2;
                // Worked example for a 720x1280 image: margin 720/20*2 = 72, initWidth 648,
                // initHight (int)907.2 = 907, initX 36, initY (1280-907)/2 = 186. The crop
                // requires the height to be at least about 1.26 times the width.
                int initHight = (int) (1.4f*(float)initWidth);
                int initX = (width-initWidth)/2;
                int initY = (height-initHight)/2;

                bitmap = Bitmap.createBitmap(bitmap, initX, initY, initWidth,
                        initHight, null, true);
                // The listener receives the cropped portrait bitmap, not the full picture.
                if(mOnTakePictureListener != null)
                    mOnTakePictureListener.takePicture(bitmap);
                // The preview restarts only if the camera was not released while the capture was
                // running.
                if (mCamera != null)
                {
                    mCamera.startPreview();
                    takeEnable = true;
                }
            }
        }
    };

    public void setOnTakePictureListener(OnTakePictureListener listener)
    {
        this.mOnTakePictureListener = listener;
    }
    public interface OnTakePictureListener
    {
        public void takePicture(Bitmap bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    /**
     * Turns the torch off before stopping and releasing the camera; a later surfaceDestroyed then
     * finds mCamera null and does nothing.
     */
    public void close()
    {
        if(mCamera != null)
        {
            Camera.Parameters parameter = mCamera.getParameters();
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameter);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
