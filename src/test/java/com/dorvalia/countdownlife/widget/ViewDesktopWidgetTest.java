/*
 * Uses Robolectric's widget manager, with HomeScreen routing an update by provider to each created
 * widget, and reads texts from the views it holds. setAlwaysRecreateViewsDuringUpdate makes
 * getViewFor return fresh views after each update, so every check calls getViewFor again instead
 * of keeping a view. Once created, ForeGroundService keeps rewriting the countdown, which the
 * tests detect by polling until the text changes. Plans are changed right after such a change, so
 * no update is midway when a plan's state moves.
 */
package com.dorvalia.countdownlife.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.dorvalia.countdownlife.service.ForeGroundService;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.view.activity.ActivityLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Widget and service: the widget update and ForeGroundService put the next plan's title
 * and countdown into view_plugin, and a tap opens ActivityLaunch; an overdue plan counts its delay
 * from the clock, and the count stops once no plan is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewDesktopWidgetTest.HomeScreen.class)
public class ViewDesktopWidgetTest {

    /** The home screen: an update for the provider reaches each of its widgets, as on a phone. */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up the provider's widget ids and applies the same views to each one.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    private static void tapOpensLaunch(Application app, View widget) {
        widget.findViewById(R.id.rlPlugin).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityLaunch.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void widgetAndServiceShowNextPlan() {
        Application app = RuntimeEnvironment.getApplication();
        Fixture.user("1990-06-01", "80");
        // Due in 2 days, 3 hours and 30 minutes; only the days and hours are matched, because the
        // seconds keep passing.
        String due = Fixture.fromNow((2 * 24 + 3) * 60 + 30);
        Fixture.plan("next", "学游泳", due, TodoBean.STATUS_UNCOMPLETE);
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        home.setAlwaysRecreateViewsDuringUpdate(true);
        int widgetId = home.createWidget(ViewDesktopWidget.class, R.layout.view_plugin);
        // The tap already opens ActivityLaunch from the widget's first update, before the service
        // starts.
        tapOpensLaunch(app, home.getViewFor(widgetId));

        Robolectric.buildService(ForeGroundService.class).create();
        Fixture.until(() -> text(home.getViewFor(widgetId), R.id.tvPluginTime).startsWith("距今天还有：2天 3小时 "));
        assertEquals("学游泳", text(home.getViewFor(widgetId), R.id.tvPluginTitle));
        String shown = text(home.getViewFor(widgetId), R.id.tvPluginTime);
        // right after a tick, so no tick is running when the plan is marked done
        Fixture.until(() -> !shown.equals(text(home.getViewFor(widgetId), R.id.tvPluginTime)));

        // Marking the plan done shows 已完成 with no wait for another tick, and the tap still opens
        // ActivityLaunch.
        Fixture.plan("next", "学游泳", due, TodoBean.STATUS_COMPLETE);
        assertEquals("已完成", text(home.getViewFor(widgetId), R.id.tvPluginTime));
        tapOpensLaunch(app, home.getViewFor(widgetId));
    }

    @Test
    public void overduePlanCountsFromTheClockAndDeletingTheLastPlanStopsTheCount() throws Exception {
        Fixture.user("1990-06-01", "80");
        // An hour overdue, so the widget shows the delay instead of the time left.
        String due = Fixture.fromNow(-60);
        TodoBean plan = Fixture.plan("late", "早起", due, TodoBean.STATUS_UNCOMPLETE);
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        home.setAlwaysRecreateViewsDuringUpdate(true);
        int widgetId = home.createWidget(ViewDesktopWidget.class, R.layout.view_plugin);

        Robolectric.buildService(ForeGroundService.class).create();
        Fixture.until(() -> text(home.getViewFor(widgetId), R.id.tvPluginTime).startsWith("已延期："));
        String shown = text(home.getViewFor(widgetId), R.id.tvPluginTime);
        // the tick just shown ran in this second or the one before
        long late = System.currentTimeMillis() / 1000 - TimeUtil.getDay(due, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        // The delay in seconds is the clock minus the due time; the text may come from the
        // previous second, so either value passes, for example getDayCountDown(3600) or
        // getDayCountDown(3599).
        assertTrue(shown, shown.equals("已延期：" + TimeUtil.getDayCountDown(late))
                || shown.equals("已延期：" + TimeUtil.getDayCountDown(late - 1)));

        // deleted right after a tick
        Fixture.until(() -> !shown.equals(text(home.getViewFor(widgetId), R.id.tvPluginTime)));
        // Deletes the only plan right after a tick.
        TodoQueryHelper.getInstance().deleteTodo(plan);
        String last = text(home.getViewFor(widgetId), R.id.tvPluginTime);
        // An unchanged text after 1.5 seconds shows that no further countdown was written.
        Thread.sleep(1500);
        assertEquals(last, text(home.getViewFor(widgetId), R.id.tvPluginTime));
    }
}
