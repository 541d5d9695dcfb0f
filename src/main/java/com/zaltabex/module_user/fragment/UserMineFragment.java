/*
 * Shows the user's "mine" page: it binds the inflated layout, wires its entries to feedback,
 * privacy, about, customer-service and routed user screens, and keeps the account block current.
 * It registers on EventBus in initView and unregisters in onDestroyView. In between, account
 * events trigger initUserInfo, and each onResume may load a bottom banner ad. The shared binding
 * field is only valid between those two calls.
 */
package com.zaltabex.module_user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_ad.AdShowUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.mvp.OtherBaseFragment;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.ui.FeedBackActivity;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.module_route.UserModuleRoute;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.databinding.FragmentUserMineBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = UserModuleRoute.FRAGMENT_USER_MINE)
public class UserMineFragment extends OtherBaseFragment implements View.OnClickListener {

    /**
     * Created in initView and set to null in onDestroyView; initUserInfo and onResume read it, so
     * they rely on running between those two points.
     */
    FragmentUserMineBinding binding;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; without it the event method never receives
        // the login or logout codes and the account name would stay stale.
        EventBus.getDefault().register(this);
        // Binds the view already inflated from getContentViewId's layout instead of inflating a
        // second copy.
        binding = FragmentUserMineBinding.bind(getContentView());
        binding.tvYjfk.setOnClickListener(this);
        binding.tvQlhc.setOnClickListener(this);
        binding.tvYszc.setOnClickListener(this);
        binding.tvGywm.setOnClickListener(this);
        binding.tvLxwm.setOnClickListener(this);
        binding.containerUserInfo.setOnClickListener(this);
        binding.containerVip.setOnClickListener(this);
        // 初始化用户信息
        initUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 加载下方的banner广告
        if(SwitchKeyUtils.getAdStatus() && !UserInfoUtils.getInstance().isVip()){
            // Checked on every resume, so a user who has become VIP gets no new banner on return.
            // The "mine_banner_ad" key must match the one passed to destroyBanner in
            // onDestroyView.
            AdShowUtils.getInstance().loadBannerAd(false, false, false,  getActivity(), "mine_banner_ad", "YOUR_BANNER_AD_ID", 600, 90, binding.bannerContainer);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one view registered in initView; a click on any other id does
        // nothing.
        if(v.getId() == R.id.tv_yjfk){
            startActivity(new Intent(getActivity(), FeedBackActivity.class));
        }else if(v.getId() == R.id.tv_qlhc){
            ToastUtils.showShort("清理成功");
        }else if(v.getId() == R.id.tv_yszc){
            PrivacyWebActivity.start(getContext(), PrivacyConstantsUtils.ProtocolType.PRIVACY);
        }else if(v.getId() == R.id.tv_gywm){
            JumpActivityUtils.goAboutUsActivity(getContext());
        }else if(v.getId() == R.id.tv_lxwm){
            CustomerServiceActivity.start(getContext());
        }else if(v.getId() == R.id.containerUserInfo){
            // Both containers send a logged-out user to the login route instead of their own
            // screen. The name shown here is refreshed once a LOGIN_SUCCESS event arrives.
            if(UserInfoUtils.getInstance().isLogin()){
                ARouter.getInstance()
                        .build(UserModuleRoute.USER_INFO_ACTIVITY)
                        .navigation();
            }else{
                ARouter.getInstance()
                        .build(UserModuleRoute.USER_LOGIN)
                        .navigation();
            }
        }else if(v.getId() == R.id.containerVip){
            if(UserInfoUtils.getInstance().isLogin()){
                ARouter.getInstance()
                        .build(UserModuleRoute.USER_OPEN_VIP_ACTIVITY)
                        .navigation();
            }else{
                ARouter.getInstance()
                        .build(UserModuleRoute.USER_LOGIN)
                        .navigation();
            }
        }
    }


    /**
     * Runs on the main thread because initUserInfo changes views. All five handled codes lead to
     * the same refresh, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity eventEntity){
        if(eventEntity.getCode() == EventBusConstants.REGISTER_SUCCESS){
            // 注册
            initUserInfo();
        }
        if(eventEntity.getCode() == EventBusConstants.LOGIN_SUCCESS){
            // 登录
            initUserInfo();
        }
        if(eventEntity.getCode() == EventBusConstants.LOGIN_OUT){
            // 登出成功
            initUserInfo();
        }
        if(eventEntity.getCode() == EventBusConstants.DELETE_USER){
            // 删除用户成功
            initUserInfo();
        }
        if(eventEntity.getCode() == EventBusConstants.UPDATE_USER_INFO){
            // 更新用户信息
            initUserInfo();
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo(){
        // 判断是否展示用户信息
        if(SwitchKeyUtils.getPayStatus()){
            // 展示
            binding.containerUserInfo.setVisibility(View.VISIBLE);
            binding.containerVip.setVisibility(View.VISIBLE);
        }else{
            // With the pay switch off, both the account and VIP entries are hidden, but the name
            // text below is still set.
            binding.containerUserInfo.setVisibility(View.GONE);
            binding.containerVip.setVisibility(View.GONE);
        }
        // When logged in, the name is read through getUserInfoEntity().getUserInfo(), so both must
        // be present; otherwise the fixed "未登录" text is shown.
        if(UserInfoUtils.getInstance().isLogin()){
            binding.tvAccountName.setText(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name());
        }else{
            binding.tvAccountName.setText("未登录");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared, the banner is destroyed by the same key used in onResume, and
        // the subscriber is removed, so later events no longer call initUserInfo.
        binding = null;
        // 销毁下方的banner广告
        AdShowUtils.getInstance().destroyBanner("mine_banner_ad");
        EventBus.getDefault().unregister(this);
    }
    @Override
    public int getContentViewId() {
        // This is the layout that getContentView returns and that initView binds.
        return R.layout.fragment_user_mine;
    }
}
