package com.dorvalia.common.util;

import java.io.File;

/**
 * File helpers.
 */
public class BasicFileUtil {

    /**
     * 删除文件
     *
     * @return true if a file was there and is now deleted
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
