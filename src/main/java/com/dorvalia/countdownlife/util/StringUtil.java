/*
 * Returns a random motto from the app's string array resource.
 */
package com.dorvalia.countdownlife.util;

import android.content.Context;

import com.dorvalia.common.util.BasicStringUtil;
import com.dorvalia.countdownlife.R;

import java.util.Random;

public class StringUtil extends BasicStringUtil {

    public static String getRandomMotto(Context context) {
        String[] mottoArray = context.getResources().getStringArray(R.array.motto_array);
        // The index is uniform in 0..length-1, for example 0 to 4 for five mottos. An empty array
        // makes nextInt throw IllegalArgumentException.
        int random = new Random().nextInt(mottoArray.length);
        return mottoArray[random]; // 取得随机文本
    }
}
