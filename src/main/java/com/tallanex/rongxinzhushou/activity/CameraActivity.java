/*
 * Takes a photo through a CameraPreview and returns its file path to the caller. A click on the
 * preview requests autofocus, whose callback plays a click sound when the ringer is in normal
 * mode, and the shutter button calls takePicture. The preview then calls onCameraStopped with the
 * JPEG bytes, which are decoded at reduced size, turned upright, written as a JPEG into the image
 * cache directory and registered with the media store. The resulting path is put in the Intent
 * extra "path" with RESULT_OK before the activity finishes. PATH and the media player are shared
 * state set up in onCreate and onResume.
 */
package com.tallanex.rongxinzhushou.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.app.InitApplication;
import com.tallanex.rongxinzhushou.utils.AppToast;
import com.tallanex.rongxinzhushou.utils.FileManager;
import com.tallanex.rongxinzhushou.utils.ImageUtil;
import com.tallanex.rongxinzhushou.widget.CameraPreview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends BaseActivity implements CameraPreview.OnCameraStatusListener {
    private Context mContext = this;
    /**
     * Static, set in onCreate to the image cache directory and used as the save directory.
     */
    public static String PATH;
    CameraPreview mCameraPreview;
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private boolean vibrate;
    private static final float BEEP_VOLUME = 0.1f;
    private static final long VIBRATE_DURATION = 200L;
    private boolean playBeep;
    private boolean isTakePhoto = false;


    public void onBackClicked(View view) {
        finish();
    }

    public void onChangeCameraClicked(View view) {
        mCameraPreview.changeCameraFacing();
    }

    public void onTakePhotoClicked(View view) {
        mCameraPreview.takePicture();
        // The button stays disabled; the activity finishes once onCameraStopped runs.
        view.setEnabled(false);
    }

    private MediaPlayer mediaPlayer;

    /**
     * Bound to clicks on the preview; an autofocus failure shows a toast asking to retake.
     */
    public void surfaceView() {
        try {
            mCameraPreview.autoFocus();
        } catch (Exception e) {
            AppToast.showShortText(this, "对焦失败，请重拍！");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_camera);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        PATH = FileManager.getImageCacheDirPath(this);
        mCameraPreview.setOnCameraStatusListener(this);


    }

    /**
     * Writes a bitmap, or JPEG bytes decoded at one sixth of each side when no bitmap is given, to
     * directory/name and adds a media store record for it. The bitmap is recycled after
     * compression, so the caller must not draw it afterwards. Write failures are reported and
     * return null.
     */
    private Uri insertImage(ContentResolver cr, String title, long dateTaken,
                            String directory, String name, Bitmap source, byte[] jpegData) {
        OutputStream outputStream = null;
        // This path is a plain concatenation, so it names the written file only when directory
        // ends with a separator.
        String filePath = directory + name;

        try {

            if (source == null && jpegData != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 6;
                options.inDither = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inTempStorage = new byte[32 * 1024];
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                source = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
                // cameraPosition 0 asks rotateUpright for a mirrored result.
                boolean ismirror = mCameraPreview.cameraPosition == 0 ? true : false;
                source = ImageUtil.rotateUpright(source,ismirror);
            }

            File file = new File(directory);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(directory, name);
            // An already existing file is not overwritten but still registered
            if (file.createNewFile()) {
                outputStream = new FileOutputStream(file);
                if (source != null) {
                    // Quality 100 keeps the most detail at the cost of file size.
                    source.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    if (source != null) {
                        source.recycle();
                        source = null;
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            MobclickAgent.reportError(mContext, ex);
            return null;
        } catch (IOException ex) {
            MobclickAgent.reportError(mContext, ex);
            ex.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable t) {
                }
            }
        }
        // The record uses the raw column names for title, display name, time taken, MIME type and
        // file path.
        ContentValues values = new ContentValues(7);
        values.put("title", title);
        values.put("_display_name", name);
        values.put("datetaken", dateTaken);
        values.put("mime_type", "image/jpeg");
        values.put("_data", filePath);
        try {
            return cr.insert(IMAGE_URI, values);
        } catch (IllegalArgumentException e) {
            // Since Android 10 the media store refuses a given _data path; the file is the photo.
            return Uri.fromFile(new File(filePath));
        }
    }

    private Uri saveCameraMix(Bitmap source) {
        long dateTaken = System.currentTimeMillis();
        // kk formats the hour as 1 to 24; two shots in the same second get the same name.
        String name = DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken).toString() + ".jpg";
        return insertImage(getContentResolver(), name, dateTaken, PATH, name, source, null);
    }

    /**
     * Creates the player at most once while playBeep is set; onResume calls this after updating
     * playBeep.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(beepListener);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            setMediaResource();
        }
    }

    /**
     * If the system click sound cannot be loaded, the player is released and nulled so
     * playBeepSound stays silent.
     */
    private void setMediaResource() {
        try {
            mediaPlayer.reset();
            Uri file = Uri
                    .parse("file:///system/media/audio/ui/camera_click.ogg");
            mediaPlayer.setDataSource(this, file);
            mediaPlayer.prepare();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Rewinding on completion lets the same prepared player play again on the next focus.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    private void playBeepSound() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void playVibrate() {
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    @Override
    public void onCameraStopped(byte[] data, int width, int height) {
        // Without data the activity finishes without setting a result, so the caller sees
        // RESULT_CANCELED.
        if (data == null) {
            finish();
            return;
        }
        Log.e("onCameraStopped", "==onCameraStopped==");

        String path = null;
        try {
            Bitmap resultBmp = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[100 * 1024];
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            float realPicHeight = height;
            float realPicWidth = width;
            int sampSize = 1;
            // The longer side is scaled toward 480 for landscape or 640 for portrait, for example
            // 1920x1080 gives 1920/480 = 4 and 1080x1920 gives 1920/640 = 3; the decoder may round
            // the latter down to a power of two.
            if (width >= height && realPicWidth > 480) {
                sampSize = (int) (realPicWidth / 480);
            } else if (width < height && realPicHeight > 640) {
                sampSize = (int) (realPicHeight / 640);

            }
            sampSize = (sampSize <= 0) ? 1 : sampSize;
            options.inSampleSize = sampSize;


            resultBmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            boolean ismirror = mCameraPreview.cameraPosition == 0 ? true : false;
            // Front or back lens decides mirroring, as in insertImage.
            resultBmp = ImageUtil.rotateUpright(resultBmp, ismirror);
            // The saved image's Uri is turned back into a file path for the caller.
            path = ImageUtil.getPicPathFromUri(saveCameraMix(resultBmp), this);
            if (resultBmp != null) {
                resultBmp.recycle();
                resultBmp = null;
            }
        } catch (Exception e) {
        }
        // Any failure above leaves path null, yet the caller still receives RESULT_OK with that
        // null extra.
        Intent mIntent = getIntent();
        mIntent.putExtra("path", path);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onAutoFocus(boolean success) {
        if (success) {
            isTakePhoto = true;
        }
        playBeepSound();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate modes turn the sound off; it is rechecked on each resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        } else {
            playBeep = true;
        }
        initBeepSound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
