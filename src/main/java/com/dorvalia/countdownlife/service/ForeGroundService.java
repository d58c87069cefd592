package com.dorvalia.countdownlife.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.view.activity.ActivityLaunch;
import com.dorvalia.countdownlife.widget.ViewDesktopWidget;

import java.util.Timer;
import java.util.TimerTask;

public class ForeGroundService extends Service {

    /**
     * The timer and task are static so releaseTimer can stop a countdown started by any earlier
     * updateTodo call.
     */
    private static TimerTask countDownTask;
    private static Timer countDownTimer;
    /**
     * Seconds between now and the due time, always zero or positive; delay tells the direction.
     */
    private static long timeDiff;
    private static long nowTimeLong;
    private static long dateTimeLong;
    /**
     * -1 overdue, 0 exactly due, 1 still ahead, as passed to the ICountDown callbacks.
     */
    private static int delay;
    private static String returnStr;

    public ForeGroundService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startFG();
        }

        updateTodo(this);
    }
    public static void updateTodo(Context context){
        TodoBean todoBean = TodoQueryHelper.getInstance().getLastTodo();
        if(todoBean != null){
            final RemoteViews rv = new RemoteViews(context.getPackageName(),R.layout.view_plugin);
            // updateAppWidget replaces the whole view, so it carries the tap intent that
            // ViewDesktopWidget sets as well.
            rv.setOnClickPendingIntent(R.id.rlPlugin, PendingIntent.getActivity(context, 0,
                    new Intent(context, ActivityLaunch.class), PendingIntent.FLAG_UPDATE_CURRENT));
            rv.setTextViewText(R.id.tvPluginTitle,todoBean.getTitle());
            // Any status other than complete gets a live countdown.
            if(todoBean.getStatus() != TodoBean.STATUS_COMPLETE){
                startCountDown(todoBean.getDateTime(), new TimeUtil.ICountDown() {
                    @Override
                    public void onDelay() {
                        // Runs only on the tick that hits the due second exactly, before
                        // onCounting pushes the same views again.
                        updateAppWidget(rv);
                    }

                    @Override
                    public void onCounting(int delay, String time) {
                        // The same RemoteViews object is reused on every tick, so the title and
                        // click intent set above stay in place.
                        rv.setTextViewText(R.id.tvPluginTime,time);
                        updateAppWidget(rv);
                    }

                    private void updateAppWidget(RemoteViews rv){
                        ComponentName componentName = new ComponentName(context,ViewDesktopWidget.class);
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        appWidgetManager.updateAppWidget(componentName,rv);
                    }

                    @Override
                    public void onCountingArray(int delay, int[] time) {
                    }
                    @Override
                    public void onCountingSec(int delay, String count){
                    }

                });
            }else {
                releaseTimer();
                rv.setTextViewText(R.id.tvPluginTime,"已完成");
                AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context,ViewDesktopWidget.class),rv);
            }
        }else {
            // No plan is left, so nothing is counted down any more.
            releaseTimer();
        }

    }

    /**
     * The channel and the builder must use the same channel id or the notification has no channel.
     * Below Android 8 this is not called and the service runs without a notification.
     */
    private void startFG() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            NotificationChannel notificationChannel =
                    new NotificationChannel("draw_board_pdo", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification
                    .Builder(getApplicationContext(),
                    "draw_board_pdo");

            startForeground(1, builder.build());
        }
    }

    /**
     * 开始计时
     *
     * @param dateTime 需要计时的日期
     */
    private static void startCountDown(String dateTime, final TimeUtil.ICountDown iCountDown) {
        timeDiff = 0;
        nowTimeLong = 0;
        dateTimeLong = 0;

        // Stops the earlier countdown first; otherwise two timers would keep writing the same
        // widget.
        releaseTimer();

        countDownTimer = new Timer();
        // The date string is parsed in the "yyyy-MM-dd HH:mm:ss" format, and the milliseconds are
        // divided down to whole seconds so the comparisons below work per second.
        final long finalDateTimeLong = dateTimeLong = TimeUtil.dateToLong(TimeUtil.getDay(dateTime, "yyyy-MM-dd HH:mm:ss")) / 1000;
        // This is the seconds since the due time when overdue, e.g. 3600 one hour late.
        timeDiff = Math.abs(System.currentTimeMillis() / 1000 - dateTimeLong);
        countDownTask = new TimerTask() {
            @Override
            public void run() {
                nowTimeLong = System.currentTimeMillis() / 1000;
                // For example, with the due time 10:00:00 and now 09:59:30 the else branch gives
                // timeDiff 30 and delay 1; at 10:01:00 this branch gives timeDiff 60 and delay -1.
                if (nowTimeLong > finalDateTimeLong) {
                    timeDiff = nowTimeLong - finalDateTimeLong;
                    returnStr = "已延期：" + TimeUtil.getDayCountDown(timeDiff);
                    delay = -1;
                } else if (nowTimeLong == finalDateTimeLong) {
                    delay = 0;
                    timeDiff = 0;
                    returnStr = "距今天还有：" + TimeUtil.getDayCountDown(timeDiff);
                    iCountDown.onDelay();
                } else {
                    delay = 1;
                    timeDiff = finalDateTimeLong - nowTimeLong;
                    returnStr = "距今天还有：" + TimeUtil.getDayCountDown(timeDiff);
                }

                if (iCountDown != null) {
                    iCountDown.onCounting(delay, returnStr);
                    iCountDown.onCountingArray(delay, TimeUtil.getDayCountDownArray(timeDiff));
                    iCountDown.onCountingSec(delay, timeDiff+"");
                }
            }
        };
        // The first run is immediate, then one per 1000 ms on the Timer's own thread, not the main
        // thread.
        countDownTimer.schedule(countDownTask, 0, 1000);
    }

    /**
     * Cancels and clears both the timer and the task, so calling it with nothing running does no
     * harm and a later startCountDown starts clean.
     */
    private static void releaseTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;

        if (countDownTask != null) {
            countDownTask.cancel();
        }
        countDownTask = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and refreshes the widget again.
        return START_STICKY;
    }
}
