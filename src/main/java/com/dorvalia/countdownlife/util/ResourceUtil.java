/*
 * Exposes the inherited BasicResourceUtil helpers under this app's util package.
 */
package com.dorvalia.countdownlife.util;

import com.dorvalia.common.util.BasicResourceUtil;

public class ResourceUtil extends BasicResourceUtil{
}
