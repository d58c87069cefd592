package com.dorvalia.common.util;

/**
 * Base of the app's assets helper; the helpers live in the subclass.
 */
public class BasicAssetsUtil {
}
