/* Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): the options of one pick and its
   result. The camera and the gallery are a device: the file they give is the image at the path in the system property
   "shopsteward.picture". */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PictureSelectionModel {

    private final Activity activity;
    private boolean compress;
    private int minimumCompressSize = 100;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    // The options of the crop screen, the gallery grid and the camera's sound and file name: the stand-in has no
    // such screens and always gives the one file of its device.

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    /** Whether images larger than the minimum compress size are compressed. */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Size in KB up to which an image is left uncompressed. */
    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        this.minimumCompressSize = minimumCompressSize;
        return this;
    }

    /**
     * Picks the device's file and hands it to the activity's onActivityResult on the main thread: RESULT_OK with the
     * file, or RESULT_CANCELED when the property names no file.
     */
    public void forResult(final int requestCode) {
        String path = System.getProperty("shopsteward.picture");
        Intent data = null;
        if (path != null && new File(path).isFile()) {
            LocalMedia media = new LocalMedia(path);
            if (compress && new File(path).length() > minimumCompressSize * 1024L) {
                media.setCompressPath(compress(path));
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(media);
            data = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, result);
        }
        final int resultCode = data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        final Intent resultData = data;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, resultData);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("onActivityResult failed", e);
            }
        });
    }

    /** Writes the image as a JPEG into the selector's cache; null if it can't be read. */
    private String compress(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        File out = new File(PictureFileUtils.getCacheDir(activity), System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (IOException e) {
            Log.w("PictureSelector", "compress failed", e);
            return null;
        }
    }
}
