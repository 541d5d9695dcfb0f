/*
 * Shows the current time shifted by a user-set number of seconds, both in the fragment and in an
 * optional floating window. initView binds the layout, restores the two switches and the offset
 * from MMKV, wires the click handlers and starts the fragment's timer; showFloat starts a second
 * timer for the window. Both timers read the shared fields type and second on every tick. A switch
 * or offset change made in onClick therefore shows up in both displays on the next tick. A banner
 * ad is loaded on resume and destroyed with the fragment.
 */
package com.galtalio.module_control_time.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltabex.lib_ad.AdShowUtils;
import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.mvp.OtherBaseFragment;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_route.ControlTimeModuleRoute;
import com.galtalio.module_control_time.R;
import com.galtalio.module_control_time.activity.ControlTimeActivity;
import com.galtalio.module_control_time.databinding.FragmentControlTimeBinding;
import com.galtalio.module_control_time.util.ScaleImage;
import com.galtalio.module_control_time.util.TimeUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.permission.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = ControlTimeModuleRoute.CONTROL_TIME_FRAGMENT)
public class ControlTimeFragment extends OtherBaseFragment implements View.OnClickListener {

    private FragmentControlTimeBinding binding;
    Disposable disposable; // 第一步：声明Disposable
    Disposable floatDisposable; // 浮窗的订阅

    @Override
    public void initView(Bundle savedInstanceState) {
        // binding must be set first, because initData and the timer callbacks both reach the views
        // through it.
        binding= FragmentControlTimeBinding.bind(getContentView());
        initData();
        binding.ivSwitch1.setOnClickListener(this);
        binding.ivSwitch2.setOnClickListener(this);
        binding.tvFloat.setOnClickListener(this);
        binding.ivJia1.setOnClickListener(this);
        binding.ivJian1.setOnClickListener(this);
        // Starts the fragment's own clock after initData, so type and second already hold the
        // saved values on the first tick.
        setTime(binding.tvTime,binding.tvMs,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is only requested when the ad switch is on and the user is not VIP; onDestroy
        // destroys it under the same key.
        if (SwitchKeyUtils.getAdStatus()&&!UserInfoUtils.getInstance().isVip()) {
            AdShowUtils.getInstance().loadBannerAd(false, false, false, getActivity(), "home_banner_ad", "946509554", 600.0F, 60.0F, binding.bannerContainer);
        }
    }

    private void initData() {
        binding.ivSwitch1.setSelected(MmkvUtils.get("switch1",false));
        binding.ivSwitch2.setSelected(MmkvUtils.get("switch2",false));
        // type stays 1 unless switch2 was saved on; type 2 is the display that splits off the last
        // character.
        if(MmkvUtils.get("switch2",false)){
            type=2;
        }
        // Restores the offset saved by the iv_jia1 and iv_jian1 clicks, or 0 when it was never
        // saved.
        second=MmkvUtils.get("second",0);
        adjustSecond();
    }

    /**
     * type is 1 or 2 and is passed to TimeUtils.getTime. second is the signed offset in seconds
     * added to the clock.
     */
    int type=1;
    int second=0;
    int millisecond=0;

    /**
     * 设置时间
     */
    private void setTime(TextView tv, TextView ms, boolean isFloat){
        // 第二步：采用interval定时发送
        // 注：interval 默认在 computation 调度器上执行
        // 参数说明：
        // 参数1 = 第1次延迟时间；
        // 参数2 = 间隔时间数字；
        // 参数3 = 时间单位；
        Observable.interval(0, 1000, TimeUnit.MICROSECONDS)
                .subscribeOn(Schedulers.io())               // 被观察者的执行线程
                .observeOn(AndroidSchedulers.mainThread())  // 观察者的执行线程
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The fragment's and the floating window's subscriptions are held apart.
                        // Each setTime call disposes the one it replaces, closing the window
                        // disposes the window's, and onDestroy disposes both.
                        if (isFloat) {
                            if (floatDisposable != null) floatDisposable.dispose();
                            floatDisposable = d;
                        } else {
                            if (disposable != null) disposable.dispose();
                            disposable = d; // 第三步：保存订阅，以便解除
                        }
                    }

                    // With a period of 1000 microseconds, this runs about once per millisecond on
                    // the main thread. It reads type, second and switch1 afresh on each run.
                    @Override
                    public void onNext(Long value) {
                        if(type==1){
                            // The offset is applied in milliseconds: second 5 gives
                            // currentTimeMillis() + 5000, and second -3 gives currentTimeMillis()
                            // - 3000.
                            tv.setText(TimeUtils.getTime(System.currentTimeMillis()+second*1000,type));
                            ms.setVisibility(View.GONE);
                        }else{
                            ms.setVisibility(View.VISIBLE);
                            String time=TimeUtils.getTime(System.currentTimeMillis()+second*1000,type);
                            // The string is split at its last character: for a five-character
                            // result the first four go to tv and the last to ms. In type 2,
                            // getTime must therefore return at least one character.
                            tv.setText(time.substring(0,time.length()-1));
                            ms.setText(time.substring(time.length()-1));
                            // When switch1 is on, the colour is red in both places. Otherwise ms
                            // is black in the floating window and white in the fragment.
                            if(MmkvUtils.get("switch1",false)){
                                ms.setTextColor(Color.parseColor("#F64F4F"));
                            }else{
                                if(isFloat){
                                    ms.setTextColor(Color.parseColor("#000000"));
                                }else{
                                    ms.setTextColor(Color.parseColor("#FFFFFF"));
                                }
                            }
                        }
                    }

                    // An error ends the stream without any handling, so that clock simply stops
                    // updating.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * isShow starts false, so the first tap on the window hides the handles and sets it true; the
     * next tap shows them again.
     */
    boolean isShow;

    /**
     * 显示浮窗
     */
    private void showFloat(){
        // The window is built on the application context with ShowPattern.ALL_TIME and starts at
        // (100, 100) with no animator; ControlTimeActivity is passed to setFilter.
        EasyFloat.with(BaseApplication.getApplication())
                .setShowPattern(ShowPattern.ALL_TIME)
                .setLocation(100, 100)
                .setAnimator(null)
                .setFilter(ControlTimeActivity.class)
                .setLayout(R.layout.floating_control_time, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        // Views are found by id rather than through FloatingControlTimeBinding.
                        // Each call to invoke starts its own timer for these labels.
                        ScaleImage iv_scale=view.findViewById(R.id.ivScale);
                        ImageView iv_close=view.findViewById(R.id.iv_close);
                        TextView tv_time=view.findViewById(R.id.tv_time);
                        TextView tv_ms=view.findViewById(R.id.tv_ms);
                        setTime(tv_time,tv_ms,true);
                        RelativeLayout rl_container = view.findViewById(R.id.rl_container);
                        // The listener mutates this same params object, so drags accumulate.
                        ViewGroup.LayoutParams params = rl_container.getLayoutParams();
                        iv_scale.setOnScaledListener(new ScaleImage.OnScaledListener() {
                            @Override
                            public void onScaled(float dx, float dy, MotionEvent motionEvent) {
                                //根据按住图片滑动的大小相应改变图层的大小，Math.max(...,200)限制缩小后的最小宽高
                                params.width =  Math.max(params.width+(int)dx,200);
                                params.height = Math.max(params.height+(int)dy,200);
                                rl_container.setLayoutParams(params);
                            }
                        });
                        rl_container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(isShow){
                                    iv_scale.setVisibility(View.VISIBLE);
                                    iv_close.setVisibility(View.VISIBLE);
                                }else{
                                    iv_scale.setVisibility(View.GONE);
                                    iv_close.setVisibility(View.GONE);
                                }
                                isShow=!isShow;
                            }
                        });
                        // Tapping the close handle removes the floating window.
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // floatDisposable is set synchronously by the setTime call in
                                // invoke, so it is non-null here. Disposing it stops the window's
                                // timer once the view is gone.
                                EasyFloat.dismiss();
                                floatDisposable.dispose();
                            }
                        });
                    }
                }).show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_control_time;
    }

    @Override
    public void onClick(View view) {
        // Each switch flips the value saved in MMKV and mirrors it into the selected state.
        // switch1 is only read by the timers, while switch2 also sets type at once.
        if(view.getId()==R.id.iv_switch1){
            boolean isSelect=MmkvUtils.get("switch1",false);
            binding.ivSwitch1.setSelected(!isSelect);
            MmkvUtils.save("switch1",!isSelect);
        }else if(view.getId()==R.id.iv_switch2){
            boolean isSelect=MmkvUtils.get("switch2",false);
            binding.ivSwitch2.setSelected(!isSelect);
            MmkvUtils.save("switch2",!isSelect);
            if(MmkvUtils.get("switch2",false)){
                type=2;
            }else{
                type=1;
            }
        }else if(view.getId() == R.id.tv_float){
            checkPermission();
        }else if(view.getId()==R.id.iv_jia1){
            // Each tap moves the offset by one second, saves it and refreshes the labels. Nothing
            // bounds it, so three taps on iv_jian1 from 0 give -3.
            second++;
            MmkvUtils.save("second",second);
            adjustSecond();
        }else if(view.getId()==R.id.iv_jian1){
            second--;
            MmkvUtils.save("second",second);
            adjustSecond();
        }
    }

    /**
     * Zero shows a dark 0 and hides the message. Any other value is shown in red with its sign: -3
     * shows -3 with the slowed-down message for 3 seconds, and 4 shows 4 with the sped-up message
     * for 4 seconds.
     */
    private void adjustSecond() {
        if(second==0){
            binding.tvAdjustSecond1.setText("0");
            binding.tvAdjustSecond1.setTextColor(Color.parseColor("#2A2A2A"));
            binding.tvAdjust1.setVisibility(View.GONE);
        }else{
            binding.tvAdjustSecond1.setText(String.valueOf(second));
            binding.tvAdjustSecond1.setTextColor(Color.parseColor("#F64F4F"));
            binding.tvAdjust1.setVisibility(View.VISIBLE);
            if(second>0){
                binding.tvAdjust1.setText("为您调快了"+second+"秒");
            }else{
                binding.tvAdjust1.setText("为您调慢了"+(-second)+"秒");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Both held subscriptions are disposed. binding is cleared last, so no view access may
        // follow.
        super.onDestroy();
        // 第四步：如果观察者不想接受上游发送的事件，则解除订阅
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        disposable = null;
        if (floatDisposable != null) {
            floatDisposable.dispose();
        }
        // Releases the banner loaded in onResume, using the same key.
        AdShowUtils.getInstance().destroyBanner("home_banner_ad");
        binding = null;
    }

    /**
     * 校验浮窗权限
     */
    private void checkPermission(){
        // With permission granted the window opens at once. Otherwise a dialog asks first: its
        // positive button calls showFloat and its negative one only closes the dialog.
        if(PermissionUtils.checkPermission(getContext())){
            showFloat();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("使用浮窗功能，需要您授权悬浮窗权限。")
                    .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showFloat();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
