/*
 * File helpers that delete a file by path or write a string to a file, each reporting success as a
 * boolean and logging failures instead of throwing.
 */
package com.vivo.smartremote.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

/**
 * @ClassName FileUtils
 * @Description 文件处理工具类
 */
public abstract class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * @Title deleteFile
     * @Description 删除指定路径的文件
     */
    public static boolean deleteFile(String filePath) {
        // An empty path and a missing file both return false. Otherwise the result of File.delete
        // is returned, which is false for a directory that is not empty.
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.logWarn(TAG, "[deleteFile] filePath is empty");
            return false;
        }

        File file = new File(filePath);
        if (file.exists()) {
            boolean isDeleted = file.delete();
            LogUtils.logInfo(TAG, "[deleteFile] isDeleted = " + isDeleted + ", filePath=" + filePath);
            return isDeleted;
        } else {
            LogUtils.logWarn(TAG, "[deleteFile] file is not exists");
        }
        return false;
    }

    /**
     * 保存文本到文件。
     *
     * @param content 要保存的文本内容。
     * @param path    文件路径
     * @return true如果成功保存到本地
     */
    public synchronized static boolean saveStringToFile(String content, String path) {
        // Empty content is rejected as well, so this never writes an empty file. The class-wide
        // lock from synchronized makes concurrent saves run one at a time.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(path)) {
            LogUtils.logError(TAG, "[saveStringToFile] content is empty, or filePath is empty");
            return false;
        }

        Reader in = null;
        Writer out = null;
        try {
            File f = new File(path);

            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }

            in = new BufferedReader(new StringReader(content));
            // FileWriter replaces any existing contents of the file rather than appending.
            out = new BufferedWriter(new FileWriter(f));

            int c;
            char[] buff = new char[1024];
            // read returns -1 at the end of the string, which ends the loop; each pass copies up
            // to 1024 chars.
            while ((c = in.read(buff)) >= 0) {
                out.write(buff, 0, c);
            }
            out.flush();

            // The finally block still closes both streams before this value is returned; any
            // exception on the way ends in false.
            return true;
        } catch (Exception e) {
            LogUtils.logError(TAG, "[saveStringToFile] ex " + e);
        } finally {
            IoUtils.close(out);
            IoUtils.close(in);
        }
        return false;
    }

}
