/*
 * Exposes the inherited BasicFileUtil helpers under this app's util package.
 */
package com.dorvalia.countdownlife.util;

import com.dorvalia.common.util.BasicFileUtil;

public class FilesUtil extends BasicFileUtil {
}
