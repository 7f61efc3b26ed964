/*
 * Saves bitmaps to a directory under the external storage root on a background thread, and checks
 * whether a file exists there. Both operations first require storage to be mounted and writable.
 * Both then build the folder path with resolveStoragePath, so callers pass directories relative to
 * external storage.
 */
package com.example.mirelia.network;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 存储文件操作
 *
 */

public class BitmapFileUtils {

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) && Environment.getExternalStorageDirectory().canWrite()) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the absolute path from the storage root's parent and name and appends name
     * unchanged. For example, a root whose parent is /mnt and whose name is sdcard, with name
     * pics, gives /mnt/sdcard/pics. A name containing slashes yields nested folders.
     */
    public static String resolveStoragePath(String name) {
        File dir = Environment.getExternalStorageDirectory();
        String fullPath = dir.getParent() + "/" + dir.getName() + "/" + name;

        return fullPath;
    }

    /**
     * 保存图片
     *
     * @param bitmap 图片
     * @param dirPath 图片保存路径
     * @param fileName 图片名称
     * @param format 图片格式
     */
    public static void saveBitmapAsync(final Bitmap bitmap, final String dirPath,final String fileName, final Bitmap
            .CompressFormat format) {
        // Returns before any writing happens; the caller gets no result, and failures are only
        // printed.
        new Thread() {
            @Override
            public void run() {
                super.run();

                // If storage is not writable, nothing is saved and no error is reported.
                if(!isExternalStorageWritable()){
                    return;
                }

                String folder = resolveStoragePath(dirPath);
                FileOutputStream fos = null;
                try {
                    File output = new File(folder);
                    // mkdirs creates any missing parent folders as well.
                    if(!output.exists()){
                        output.mkdirs();
                    }
                    File file = new File(folder, fileName);
                    // An existing file with the same name is deleted first, so the new image
                    // replaces it.
                    if(file.exists()){
                        file.delete();
                    }
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    // Quality 100 is the highest setting; lossless formats such as PNG ignore it.
                    bitmap.compress(format, 100, fos);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is flushed and closed even when compression failed.
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * 文件是否存在
     * @param dirPath 相对于外部存储的目录
     * @param name 文件名称
     * @return 外部存储可写且文件存在时为true
     */
    public static boolean fileExists(String dirPath, String name){
        // Returns false when storage is not writable, even if the file is present.
        if(!isExternalStorageWritable()){
            return false;
        }
        String fullPath = resolveStoragePath(dirPath);
        File file = new File(fullPath,name);
        if (file.exists()){
            return true;
        }
        return false;
    }



}
