/*
 * Exposes the inherited BasicPermissionUtil helpers under this app's util package.
 */
package com.dorvalia.countdownlife.util;

import com.dorvalia.common.util.BasicPermissionUtil;

public class PermissionUtil extends BasicPermissionUtil {
}
