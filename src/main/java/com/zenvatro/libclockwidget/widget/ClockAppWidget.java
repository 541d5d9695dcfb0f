/*
 * Renders the clock into a bitmap and pushes it to every placed instance of this provider.
 * onUpdate records the context and AppWidgetManager, reads all widget ids of the class and calls
 * updateView. updateView saves those ids as JSON in MMKV, loads the saved ClockConfigEntity and
 * starts a TimeObserver timer. Each timer callback re-reads the config, inflates a fresh offscreen
 * layout and runs layoutView, which themes it, fills in the time and date, draws it to a bitmap
 * and sends it to each id. onEnabled and onDisabled schedule and cancel a periodic
 * WidgetWorkManager job whose id is kept in MMKV.
 */
package com.zenvatro.libclockwidget.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.google.gson.reflect.TypeToken;
import com.zenvatro.libclockwidget.R;
import com.zenvatro.libclockwidget.broadcast.UpdateBroadCastReceiver;
import com.zenvatro.libclockwidget.contants.Constants;
import com.zenvatro.libclockwidget.digit.ClockNumView;
import com.zenvatro.libclockwidget.entity.ClockConfigEntity;
import com.zenvatro.libclockwidget.entity.ThemeConfigEntity;
import com.zenvatro.libclockwidget.utils.TimeObserver;
import com.tencent.mmkv.MMKV;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of App Widget functionality.
 */
public class ClockAppWidget extends AppWidgetProvider {

    private static final String TAG = "ClockAppWidget";

    /**
     * Set only in onUpdate. layoutView uses it for the package name, the date text and the
     * PendingIntent, so layoutView depends on onUpdate having run on this instance first.
     */
    private Context mContext;
    /**
     * Holds the ids of every instance of this provider, not just the ids handed to onUpdate.
     */
    private int[] mAppWidgetIds;
    /**
     * Set in onUpdate together with mContext. layoutView sends each widget's RemoteViews through
     * it.
     */
    private AppWidgetManager mAppWidgetManager;

    /**
     * The offscreen view that is drawn into the bitmap. Each timer tick replaces it with a new
     * inflation, so no view state carries over between frames.
     */
    private View showView;
    /**
     * ClockSmallWidget uses the same literal, so both providers read and write one stored work id.
     * Once either provider has scheduled the work, startWork in the other finds a non-empty id and
     * does nothing.
     */
    private String KEY_WORK_ID = "work_id";
    /**
     * MMKV key under which the current widget ids are kept as a JSON array, e.g. "[12,15]" for two
     * placed widgets.
     */
    private String KEY_APP_ID = "ClockAppWidget";

    /**
     * Action of the activity opened on tap, after the application id. The id is read when the
     * intent is built, since this class can load before the Application sets it. The action must
     * match an activity's intent filter, or tapping opens nothing.
     */
    private static String ACTION_SETTING=".ClockAppWidget.setting";

    private UpdateBroadCastReceiver updateBroadCastReceiver;
    /**
     * Holds the last parsed config. It is left unchanged when the stored JSON is empty, and
     * layoutView fills it with a built-in theme when it is still null.
     */
    private ClockConfigEntity clockConfigEntity;

    public ClockAppWidget() {
        super();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        mContext =context;
        mAppWidgetManager = appWidgetManager;
        // The ids argument is ignored in favour of every id of this class, so an update for one
        // widget redraws all of them. For example, with widgets 12 and 15 placed, an update naming
        // only 12 still renders both.
        mAppWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, getClass()));
        updateView(context,mAppWidgetIds);

    }

    /**
     * Only prepares state and starts the timer; it draws nothing itself, so the first image
     * appears when the timer first calls back.
     */
    private void updateView(Context context, int[] widgetIds) {
        // The ids are saved on every update, so the stored list follows widgets added or removed
        // since onEnabled.
        MmkvUtils.save(KEY_APP_ID, GsonUtils.toJson(widgetIds));
        String clockConfig = MmkvUtils.get(Constants.KEY_CLOCK_CONFIG, "");
        showView = LayoutInflater.from(context).inflate(R.layout.widget_bitmap_layout, null, false);
        if (!TextUtils.isEmpty(clockConfig)) {
            // The anonymous TypeToken subclass gives Gson the runtime type to build.
            clockConfigEntity = GsonUtils.getGson().fromJson(clockConfig, new TypeToken<ClockConfigEntity>() {
            }.getType());
        }
        startTimer(context,widgetIds);
    }

    /**
     * Expects a view inflated without a parent. It fixes the view's size itself before looking up
     * any child.
     */
    private void layoutView(View view ,int [] widgetIds) {
        //宽度
        int width = ScreenUtils.getScreenWidth();
        //高度
        int height = ScreenUtils.getScreenHeight();
        // 对View做布局，不然view中的控件get不到
        view.layout(0, 0, width, height);
        // The first layout gives the view screen bounds. measure then fixes the width to the
        // screen width and lets the height grow up to 10000 px, and the second layout applies the
        // measured size. loadBitmapFromView reads getWidth and getHeight, so the bitmap has this
        // measured size; e.g. on a 1080 px wide screen, a layout measuring 600 px tall yields a
        // 1080×600 bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                10000, View.MeasureSpec.AT_MOST));
        //宽高，也就是上面设置的宽高
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        view.layout(0, 0, measuredWidth, measuredHeight);
        CardView styleSecondCard = view.findViewById(R.id.styleSecondCard);
        CardView cardHourView2 = view.findViewById(R.id.cardHourView2);
        CardView cardMinuteView2 = view.findViewById(R.id.cardMinuteView2);
        CardView cardSecondsView2 = view.findViewById(R.id.cardSecondsView2);
        TextView tvDateWeek2 = view.findViewById(R.id.tvDateWeek2);
        ClockNumView clockHourView2 = view.findViewById(R.id.clockHourView2);
        ClockNumView clockSecondsView2 = view.findViewById(R.id.clockSecondsView2);
        ClockNumView clockMinuteView2 = view.findViewById(R.id.clockMinuteView2);
        // With no stored config, a default theme is built once and kept in the field. Later ticks
        // reuse it until a non-empty config is stored.
        if (clockConfigEntity == null) {
            ThemeConfigEntity themeConfigEntity =
                    new ThemeConfigEntity(Color.parseColor("#181818"), Color.parseColor("#282828"),
                            Color.parseColor("#FFFFFF"), Color.parseColor("#181818"));
            clockConfigEntity = new ClockConfigEntity(0, 0, 0, 0,
                    themeConfigEntity);
        }
        // bgMode 1 paints the outer card, the three digit cards and the split lines with an
        // alpha-0 colour (Color.parseColor reads eight digits as AARRGGBB), so only the digits and
        // the date text show. Any other value takes the theme's colours.
        if(clockConfigEntity.getBgMode()==1){
            styleSecondCard.setCardBackgroundColor(Color.parseColor("#00000000"));
            cardHourView2.setCardBackgroundColor(Color.parseColor("#00000000"));
            cardMinuteView2.setCardBackgroundColor(Color.parseColor("#00000000"));
            cardSecondsView2.setCardBackgroundColor(Color.parseColor("#00000000"));
            clockHourView2.setSplitLineColor(Color.parseColor("#00000000"));
            clockMinuteView2.setSplitLineColor(Color.parseColor("#00000000"));
            clockSecondsView2.setSplitLineColor(Color.parseColor("#00000000"));
        }else{
            styleSecondCard.setCardBackgroundColor(clockConfigEntity.getThemeConfigEntity().getBgColor());
            cardHourView2.setCardBackgroundColor(clockConfigEntity.getThemeConfigEntity().getCardBgColor());
            cardMinuteView2.setCardBackgroundColor(clockConfigEntity.getThemeConfigEntity().getCardBgColor());
            cardSecondsView2.setCardBackgroundColor(clockConfigEntity.getThemeConfigEntity().getCardBgColor());
            clockHourView2.setSplitLineColor(clockConfigEntity.getThemeConfigEntity().getSplitLineColor());
            clockMinuteView2.setSplitLineColor(clockConfigEntity.getThemeConfigEntity().getSplitLineColor());
            clockSecondsView2.setSplitLineColor(clockConfigEntity.getThemeConfigEntity().getSplitLineColor());
        }

        // Text colours come from the theme in both background modes.
        clockHourView2.setTextColor(clockConfigEntity.getThemeConfigEntity().getTextColor());
        clockMinuteView2.setTextColor(clockConfigEntity.getThemeConfigEntity().getTextColor());
        clockSecondsView2.setTextColor(clockConfigEntity.getThemeConfigEntity().getTextColor());
        tvDateWeek2.setTextColor(clockConfigEntity.getThemeConfigEntity().getTextColor());
        // Hour and minute are refreshed on every call, whatever showMode is.
        clockHourView2.setNumber(TimeObserver.INSTANCE.getHour(), false);
        clockMinuteView2.setNumber(TimeObserver.INSTANCE.getMinute(), false);
        // Seconds are set only when showMode is 0 (seconds shown). Otherwise the seconds view
        // keeps its current value.
        if(clockConfigEntity.getShowMode()==0){
            clockSecondsView2.setNumber(TimeObserver.INSTANCE.getSeconds(), false);
        }
        // The date line joins three TimeObserver strings with single spaces; getNongLi takes
        // mContext.
        tvDateWeek2.setText(TimeObserver.INSTANCE.getMonthAndDayString() + " " + TimeObserver.INSTANCE.getNongLi(mContext) + " " + TimeObserver.INSTANCE.getWeekString());
        // One bitmap is drawn per call and shared by every widget id in the loop below.
        Bitmap bitmap = loadBitmapFromView(view);

        // A new RemoteViews is built for each id. If widgetIds is empty, the bitmap is still drawn
        // but nothing is sent.
        for (int appWidgetId : widgetIds) {
            RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.appwidget_fanye_shizhong);
            views.setImageViewBitmap(R.id.ivPreviewImg, bitmap);

            // Every widget's tap intent carries the whole id array as its extra, so the opened
            // activity cannot tell from this extra which widget was tapped.
            Intent configIntent = new Intent(AppConfigInfo.APPLICATION_ID + ACTION_SETTING);
            configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,widgetIds);
            PendingIntent pendingSetIntent = PendingIntent.getActivity(mContext, 0, configIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            views.setOnClickPendingIntent(R.id.layout_shizhong, pendingSetIntent);
            // updateAppWidget replaces the widget's whole view set with this RemoteViews.
            mAppWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Returns null when the drawing cache cannot be built or has been recycled. In either case the
     * cache is destroyed and caching is switched off afterwards.
     */
    public Bitmap createBitmapFromView(View view) {
        //配置参数
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //获取缓存Bitmap
        Bitmap cache = view.getDrawingCache();

        Bitmap bitmap = null;

        if (cache != null && !cache.isRecycled())
            bitmap = Bitmap.createBitmap(cache);

        //释放内存
        view.destroyDrawingCache();
        //重置属性
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Needs a view that has been laid out, because the bitmap takes the view's current width and
     * height; Bitmap.createBitmap throws IllegalArgumentException if either is 0. ARGB_8888 keeps
     * the alpha channel, so transparent areas from bgMode 1 stay transparent in the widget.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance of this provider is placed. The ids are read fresh, and
        // work is scheduled only when the manager returns an array.
        mAppWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, ClockAppWidget.class));
        if (mAppWidgetIds != null) {
            MmkvUtils.save(KEY_APP_ID, GsonUtils.toJson(mAppWidgetIds));
            startWork(context);
        }

    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The id record becomes the text "-1" rather than a JSON array, so code reading KEY_APP_ID
        // must accept that value.
        MmkvUtils.save(KEY_APP_ID, "-1");
        // The work id is cleared, so that a widget placed later schedules the work again.
        deleteWork(context);
        MmkvUtils.save(KEY_WORK_ID, "");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.d(TAG, "onReceive------------------->" + intent.getAction());
    }

    //开启一个后台任务
    public void startWork(Context context) {
        // Initializes MMKV before reading the stored work id. Scheduling happens only when no id
        // is stored, so repeated calls while an id is saved change nothing.
        MMKV.initialize(context);
        //检查是否有任务存在
        String workId = MmkvUtils.get(KEY_WORK_ID, "");
        // The block runs only when the stored id is empty. It first cancels every unfinished
        // WorkManager request of the app, including work queued by other classes, and then queues
        // a new periodic WidgetWorkManager request.
        if (TextUtils.isEmpty(workId)) {
            //关闭已创建的任务
            try {
                //删除所有任务
                WorkManager.getInstance(context).cancelAllWork();
                //最小间隔15分钟
                PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest
                        .Builder(WidgetWorkManager.class, 15, TimeUnit.SECONDS)
                        .build();
                // 加入任务队列
                WorkManager.getInstance(context).enqueue(periodicWorkRequest);
                LogUtils.d("任务创建成功-------》" + periodicWorkRequest.getId().toString());
                // The id is saved only after enqueue returns, so if an exception is thrown earlier
                // nothing is saved and the next call tries again. The builder raises a period
                // below WorkManager's minimum to that minimum, so the 15 seconds given becomes 15
                // minutes.
                MmkvUtils.save(KEY_WORK_ID, periodicWorkRequest.getId().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // 结束后台任务
    private void deleteWork(Context context) {
        // Nothing is cancelled when no work id is stored.
        MMKV.initialize(context);
        String workId = MmkvUtils.get(KEY_WORK_ID, "");
        if (!TextUtils.isEmpty(workId)) {
            try {
                // A malformed stored id makes UUID.fromString throw. The exception is caught and
                // printed, and nothing is cancelled.
                Operation cancelResult = WorkManager.getInstance(context).cancelWorkById(UUID.fromString(workId));
                LogUtils.d("任务删除成功-------》" + cancelResult.getResult());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startTimer(Context context,int[] widgetIds) {
        // The lambda captures widgetIds as passed, so widgets placed later are drawn only after
        // another onUpdate starts a timer with the new array. Each callback re-reads
        // KEY_CLOCK_CONFIG, so changes saved there show on the next tick.
        TimeObserver.INSTANCE.startWidgetTimer(()->{
            //获取最新配置数据
            String clockConfig = MmkvUtils.get(Constants.KEY_CLOCK_CONFIG, "");
            showView = LayoutInflater.from(context).inflate(R.layout.widget_bitmap_layout, null, false);
            if(!TextUtils.isEmpty(clockConfig)){
                // An empty stored string keeps the previous clockConfigEntity rather than clearing
                // it.
                clockConfigEntity=GsonUtils.getGson().fromJson(clockConfig, new TypeToken<ClockConfigEntity>(){}.getType());
            }
            layoutView(showView,widgetIds);
        });
    }
}
