/*
 * App widget provider that overrides nothing and keeps the framework's default behavior.
 */
package com.dorvalia.countdownlife.widght;

import android.appwidget.AppWidgetProvider;

public class TodoWidgetProvider extends AppWidgetProvider {


    public TodoWidgetProvider() {
    }
}
