/*
 * Exposes the inherited BasicStatusBarUtil helpers under this app's util package.
 */
package com.dorvalia.countdownlife.util;

import com.dorvalia.common.util.sys.BasicStatusBarUtil;

public class StatusBarUtil extends BasicStatusBarUtil {
}
