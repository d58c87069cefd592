/*
 * Reads a text file from the app's assets into a single string, typically JSON for a caller to
 * parse, alongside the helpers inherited from BasicAssetsUtil.
 */
package com.dorvalia.countdownlife.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.dorvalia.common.util.BasicAssetsUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtil extends BasicAssetsUtil {

    public static String getAssetsJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器  
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取  
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are appended with no separator, so line breaks are dropped; JSON parsing is
            // not affected by this.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
