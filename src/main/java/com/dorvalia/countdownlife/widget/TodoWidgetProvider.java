/*
 * Declares an app widget provider with an empty body, so every widget broadcast gets only the
 * default AppWidgetProvider handling.
 */
package com.dorvalia.countdownlife.widget;

import android.appwidget.AppWidgetProvider;

public class TodoWidgetProvider extends AppWidgetProvider {

}
