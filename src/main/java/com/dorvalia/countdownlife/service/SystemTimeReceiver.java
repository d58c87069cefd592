/*
 * Broadcast receiver that reads the local hour and minute each time it fires. It passes the hour
 * to the listener only at minute 0 and the minute on every call, and logs at minute 0 and minute
 * 30.
 */
package com.dorvalia.countdownlife.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorvalia.countdownlife.AppConfig;

import java.util.Calendar;

public class SystemTimeReceiver extends BroadcastReceiver {

    /**
     * May stay null; every call on it is guarded, so the receiver then only logs.
     */
    private ISystemTimeReceive iSystemTimeReceive;

    public void setiSystemTimeReceive(ISystemTimeReceive iSystemTimeReceive){
        this.iSystemTimeReceive = iSystemTimeReceive;
    }

    @Override
    public void onReceive(Context context, Intent intent){
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23, taken in the device's default time zone.
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);
        if(nowMinute == 0){
            Log.i(AppConfig.APP_TAG + "SYSTEM_TIME_","现在是北京时间" + nowHour + "点整");
            if(iSystemTimeReceive != null) iSystemTimeReceive.onHour(nowHour);
        }else if(nowMinute == 30){
            Log.i(AppConfig.APP_TAG + "SYSTEM_TIME_","现在是北京时间" + nowHour + "点三十分");
        }

        // Called on every broadcast, so at minute 0 the listener receives onHour followed by
        // onMinute(0).
        if(iSystemTimeReceive != null) iSystemTimeReceive.onMinute(nowMinute);
    }

    public interface ISystemTimeReceive{
        void onHour(int hour);
        void onMinute(int minute);
    }

}
