/*
 * Robolectric tests for the home module's widget list fragment, obtained through ARouter by its
 * route and attached to a bare FragmentActivity. They check the five rows' names and pictures in
 * order, and that the fourth row's next button goes straight to ClockWidgetSettingActivity while
 * payment is off, and otherwise to login, then VIP purchase, then the settings screen as the saved
 * user changes.
 */
package com.zaltabex.module_home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_home.fragment.WidgetPageFragment;
import com.zaltabex.module_user.activity.login.LoginActivity;
import com.zaltabex.module_user.activity.vip.OpenVipActivity;
import com.zenvatro.libclockwidget.activity.ClockWidgetSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetPageTest {

    private RecyclerView openList() {
        // A plain FragmentActivity is enough as a host; the fragment brings its own layout.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // For a fragment route, ARouter's navigation returns a new fragment instance rather than
        // starting an activity.
        WidgetPageFragment fragment = (WidgetPageFragment) ARouter.getInstance().build("/home/route/WIDGET_PAGE").navigation();
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        // An exact 1080x5000 measure and layout gives room for all five rows, so
        // findViewByPosition finds each one instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Runs any work the fragment or adapter posted to the main looper before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void listShowsTheFiveWidgetsWithTheirPictures() {
        RecyclerView list = openList();
        // Names and pictures are listed in adapter order, position 0 to 4.
        String[] names = {"照片小组件", "数字时钟小组件", "运动步数小组件", "翻页时钟小组件", "倒数日小组件"};
        int[] pictures = {R.drawable.pic_zhaopian, R.drawable.pic_shuzishizhong, R.drawable.pic_yundongbushu,
                R.drawable.pic_fanyeshizhong, R.drawable.pic_daoshuri};
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            ImageView picture = row.findViewById(R.id.iv_res);
            // Compares the resource id the drawable was created from, not its pixels.
            assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void nextOnTheFlipClockOpensItsSettingsWhilePaymentIsOff() {
        // Turns the payment switch off before the list is built.
        MmkvUtils.save(SwitchKeyUtils.KEY_PAY_STATUS, false);
        RecyclerView list = openList();
        // Position 3 is the flip clock row.
        list.getLayoutManager().findViewByPosition(3).findViewById(R.id.tv_next).performClick();
        assertEquals(ClockWidgetSettingActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks next on the flip clock row and returns the class name of the started activity, or
     * null if none was started.
     */
    private String nextOnFlipClockStarts(RecyclerView list) {
        list.getLayoutManager().findViewByPosition(3).findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withPaymentOnNextAsksForLoginThenVipAndLetsAVipThrough() {
        RecyclerView list = openList();
        // With no saved user, next starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextOnFlipClockStarts(list));

        // A user with a token but is_vip 0 is sent to the VIP purchase screen.
        UserInfoUtils.getInstance().saveUserInfoToLocal(GsonUtils.fromJson(
                "{\"token\":\"t\",\"user_info\":{\"user_name\":\"u\",\"is_vip\":0}}", UserInfoEntity.class));
        assertEquals(OpenVipActivity.class.getName(), nextOnFlipClockStarts(list));

        // With is_vip 1 the same click goes through to the widget settings screen.
        UserInfoUtils.getInstance().saveUserInfoToLocal(GsonUtils.fromJson(
                "{\"token\":\"t\",\"user_info\":{\"user_name\":\"u\",\"is_vip\":1}}", UserInfoEntity.class));
        assertEquals(ClockWidgetSettingActivity.class.getName(), nextOnFlipClockStarts(list));
    }
}
