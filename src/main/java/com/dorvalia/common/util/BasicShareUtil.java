package com.dorvalia.common.util;

/**
 * Base of the app's share helper; the helpers live in the subclass.
 */
public class BasicShareUtil {
}
