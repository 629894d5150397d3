package ua.calmenia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Saves a bitmap as a PNG file and finds that file again. The file lies in a named directory,
 * either on shared external storage (readable by other apps, for sharing) or in the app's
 * private storage. Set the directory, file name and place, then call save or loadAsFile with the
 * same settings.
 */
public class ImageSaver {

    private static final int PNG_QUALITY = 100;

    private final Context context;
    private String directoryName = "images";
    private String fileName = "image.png";
    private boolean external;

    public ImageSaver(Context context) {
        this.context = context;
    }

    public ImageSaver setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    public ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageSaver setExternal(boolean external) {
        this.external = external;
        return this;
    }

    /**
     * Writes the bitmap, replacing an earlier file of the same name. A failed write is logged and
     * leaves no usable file.
     */
    public void save(Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(createFile());
            bitmap.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, out);
        } catch (IOException e) {
            Timber.e(e, "Saving %s failed", fileName);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Timber.e(e, "Closing %s failed", fileName);
                }
            }
        }
    }

    /**
     * The file these settings point at, whether or not it has been saved yet.
     */
    public File loadAsFile() {
        return createFile();
    }

    private File createFile() {
        File directory = external
                ? Environment.getExternalStoragePublicDirectory(directoryName)
                : context.getDir(directoryName, Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, fileName);
    }
}
