/*
 * Home-screen widget provider whose update pass binds a click on each widget to opening the launch
 * activity. When the first widget instance is placed, it starts a service, in foreground mode on
 * newer Android versions. The remaining lifecycle callbacks only defer to the base class.
 */
package com.dorvalia.countdownlife.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.dorvalia.countdownlife.MyApplication;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.service.ForeGroundService;
import com.dorvalia.countdownlife.view.activity.ActivityLaunch;

public class ViewDesktopWidget extends AppWidgetProvider {

    private static String TAG = "ViewDesktopWidget";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each widget id gets its own RemoteViews push, and an empty array makes no call at all.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Builds a fresh RemoteViews from the plugin layout on every call, so it replaces whatever
     * that widget was showing before, not only the click handler.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_plugin);
        //用pendingIntent开启一个activity,service广播等
        Intent startMainActivity = new Intent(MyApplication.getContext(), ActivityLaunch.class);
        // Every widget uses request code 0 and the same intent, so all instances share one
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras instead of creating a new
        // one.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), 0,
                startMainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        //设置点击事件
        views.setOnClickPendingIntent(R.id.rlPlugin, pendingIntent);
        // 通过AppWidgetManager实例来更新你指定的插件UI
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * onReceive方法后执行，传递过来appWidgetId的一个int类型数组
     * 一般在这个方法完成一些清理工作，比如说删除Widget相关的一些临时文件等
     **/
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * 在创建第一个Widget实例时被调用，可以用来创建数据库，以及一些初始化工作
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // onEnabled runs only for the first instance, so the service is started once, not once per
        // added widget.
        initForeGroundService(context);
    }

    /**
     * 初始化前台服务
     */
    private void initForeGroundService(Context context) {

        //启动前台服务
        Intent intent = new Intent(context, ForeGroundService.class);
        // From Android O on, a background start must go through startForegroundService, and the
        // service then has to call startForeground shortly after or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    /**
     * 当删除最后一个（一次可能删除多个）Widget实例时被调用，可以粗暴的认为是在删除最后一个Widget时该方法会被调用
     * 所以，一般在这个方法中完成Widget相关的收尾工作
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.i("AppWidget", "删除成功！");
    }

    /**
     * Widget的尺寸等选项更改时调用
     * newOptions：更改后的宽、高、最大、最小宽高等一些窗口信息
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    /**
     * 参数是备份前Widget的appWidgetId和恢复后重新创建的Widget的appWidgetId
     */
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

}
