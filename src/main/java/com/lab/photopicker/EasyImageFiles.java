/*
 * Resolves and creates the folders the photo picker writes to, and copies picked images into them.
 * Folder name, root location and the public-or-private choice are read from default shared
 * preferences under BundleKeys keys, falling back to the static defaults. saveUriToFile copies a
 * content URI into a UUID-named file in the output directory, while createTempImageFile makes an
 * empty .jpg under the root folder.
 */
package com.lab.photopicker;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.lab.logtrack.LogTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

class EasyImageFiles {

    /**
     * Defaults used when preferences hold no folder name; both are public and mutable.
     */
    public static String folderName = "EasyImage";
    public static String tempDirName = "Temp";

    public static String getFolderName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(BundleKeys.FOLDER_NAME, folderName);
    }

    public static File getOutputDir(Context context) {
        // The flag defaults to false, so without the preference files go to the app's private
        // cache.
        boolean publicTempDir = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BundleKeys.PUBLIC_TEMP, false);
        return publicTempDir ? getPublicTempDir(context) : getPrivateCacheDir(context);
    }


    public static File getCameraPicturesDir(Context context) {
        // Only logs the app-specific pictures directory; the returned path is built separately
        // from the external storage root.
        LogTrack.logError("file path===" + context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tordetia.service/files/Pictures");
    }

    public static File getPublicTempDir(Context context) {
        File folderFile = new File(getRootFolderPath(context), getFolderName(context));
        // Layout is root/folder name/Temp, created on first use.
        File picturesFolder = new File(folderFile, tempDirName);
        if (!picturesFolder.exists()) {
            picturesFolder.mkdirs();
        }
        return picturesFolder;
    }

    private static File getPrivateCacheDir(Context context) {
        File privateTempDir = new File(context.getApplicationContext().getCacheDir(), getFolderName(context));
        if (!privateTempDir.exists()) {
            privateTempDir.mkdirs();
        }
        return privateTempDir;
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or less, closes both streams on success, and
     * rethrows any exception wrapped in an IOException.
     */
    public static void copyStream(InputStream input, File output) throws IOException {
        try {
            OutputStream out = new FileOutputStream(output);
            byte[] buf = new byte[1024];
            int len;
            while ((len = input.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            input.close();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public static File saveUriToFile(Context context, Uri photoUri) throws IOException {
        InputStream is = context.getContentResolver().openInputStream(photoUri);
        File directory = EasyImageFiles.getOutputDir(context);
        // Named by a random UUID with no extension; createNewFile makes it exist before the copy.
        File photoFile = new File(directory, UUID.randomUUID().toString());
        photoFile.createNewFile();
        copyStream(is, photoFile);
        return photoFile;
    }


    public static String getRootFolderPath(Context context) {
        String defaultFolderLocation = EasyImageFiles.getCameraPicturesDir(context).getPath();
        // A stored FOLDER_LOCATION overrides the default camera pictures path.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(BundleKeys.FOLDER_LOCATION, defaultFolderLocation);
    }

    public static File createTempImageFile(Context context) throws IOException {
        File rootFolder = new File(EasyImageFiles.getRootFolderPath(context), EasyImageFiles.getFolderName(context));
        if (!rootFolder.exists()) {
            rootFolder.mkdirs();
        }
        // createTempFile adds random digits after the UUID prefix, giving uuid plus digits plus
        // .jpg, and creates the file empty.
        File file = File.createTempFile(UUID.randomUUID().toString(), ".jpg",rootFolder);
        return file;
    }


}
