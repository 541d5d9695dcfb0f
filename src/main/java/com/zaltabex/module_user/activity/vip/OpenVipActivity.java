/*
 * Shows the membership purchase screen: it loads plans through the user view model, lists them as
 * horizontal price cards, and lets the user pick a plan and a payment channel before handing the
 * purchase to the view model. Results come back two ways: LiveData observers set up in
 * registerObserver, and EventBus events received by event. Both send success into
 * handlerPaySuccess. currentGood and payChannel are the shared state read by the purchase and
 * post-payment calls, and onClick ignores every tap it receives until a plan has been selected.
 */
package com.zaltabex.module_user.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;
import com.zaltabex.libbasecoreui.listener.OnListClickListener;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.CommonUtils;
import com.zaltabex.libbasecoreui.utils.CustomItemDecoration;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.libbasecoreui.viewmodel.data.OtherCodeData;
import com.zaltabex.module_route.UserModuleRoute;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.adapter.VipBannerImageAdapter;
import com.zaltabex.module_user.adapter.VipDescAdapter;
import com.zaltabex.module_user.adapter.VipPriceAdapter;
import com.zaltabex.module_user.databinding.ActivityOpenVipBinding;
import com.zaltabex.module_user.dialog.SelectPayWaysDialog;
import com.zaltabex.module_user.model.UserViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = UserModuleRoute.USER_OPEN_VIP_ACTIVITY)
public class OpenVipActivity extends UserViewModelBaseActivity implements View.OnClickListener {
    ActivityOpenVipBinding binding;
    private LinearLayoutManager linearLayoutManager;
    private VipPriceAdapter vipPriceAdapter;
    private VipBannerImageAdapter vipBannerImageAdapter;
    private VipDescAdapter vipDescAdapter;
    private SelectPayWaysDialog selectPayWaysDialog;
    /**
     * Starts as the empty list handed to the adapter in initData; the goods observer later
     * replaces this reference and passes the new list to the adapter through refreshData.
     */
    private List<GoodsEntity> goodsEntityList;
    /**
     * Selected plan: set to the first loaded plan by the goods observer, then to whichever card
     * the user taps; null until plans arrive, and null again if an empty list arrives.
     */
    private GoodsEntity currentGood;
    private String token = "";
    int funType = 0;
    int parameterFrom = 0;
    // "2" = Alipay, "1" = WeChat
    private String payChannel = "-1";
    /**
     * Returned by setBaseViewModel as the base class's view model, so it is the same instance
     * whose LiveData this activity observes.
     */
    private final UserViewModel userViewModel = new UserViewModel();

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBarWhite(this,"#00ffffff");
        binding = ActivityOpenVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with unregister in onDestroy; without it, event never receives PAY_ERROR or
        // PAY_SUCCESS.
        EventBus.getDefault().register(this);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvGmxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyWebActivity.start(OpenVipActivity.this, PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL);
            }
        });
        binding.tvAccountName.setText(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name());
        // Observers are attached first; initData then requests the plans that arrive through
        // goodsList.
        registerObserver();
        initData();
        if(userViewModel!=null){
            // Hands the launching intent and the current plan to the view model's
            // subscription-result handler; onNewIntent repeats this for intents delivered later.
            userViewModel.handlerZfbSubscribeResult(getIntent(),this,currentGood);
        }
        // Alipay is the default channel, set after initData so it is in place before any tap can
        // reach onClick.
        payChannel="2";
    }

    /**
     * Builds the price list and requests plans only for a logged-in user; otherwise it shows a
     * short toast and finishes. The click listeners at the end are attached in both cases.
     */
    private void initData() {
        if (UserInfoUtils.getInstance().isLogin()) {
            linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.vipRecyclerView.setLayoutManager(linearLayoutManager);
            goodsEntityList = new ArrayList<>();
            // Cards are spaced 12dp apart, converted to pixels for the decoration.
            CustomItemDecoration customItemDecoration = new CustomItemDecoration(this, ConvertUtils.dp2px(12f));
            binding.vipRecyclerView.addItemDecoration(customItemDecoration);
            vipPriceAdapter = new VipPriceAdapter(this, goodsEntityList);
            // The adapter has already moved its highlight to the tapped position before this runs,
            // so the list and the shown price stay in step.
            vipPriceAdapter.setOnItemClick(new OnListClickListener<GoodsEntity>() {
                @Override
                public void itemClick(int position, GoodsEntity goodsEntity) {
                    currentGood = goodsEntity;
                    binding.tvPayMoney.setText("" + goodsEntity.getGoods_price());
                }
            });
            binding.vipRecyclerView.setAdapter(vipPriceAdapter);
            token = UserInfoUtils.getInstance().getUserInfoEntity().getToken();
            userViewModel.getGoodsList(this);
        } else {
            ToastUtils.showShort("未登录");
            finish();
        }
        binding.ivBtnZfbPay.setOnClickListener(this);
        binding.ivBtnWXpay.setOnClickListener(this);
        binding.containerZfbPay.setOnClickListener(this);
        binding.containerWxPay.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);
    }

    /**
     * Fast repeat taps, and any tap while no plan is selected, return early. A channel container
     * swaps which check icon is visible and sets payChannel. The pay button checks that the
     * matching app is installed, toasting and stopping if it is not, then moves on to the
     * membership check; with any other payChannel value the install check is skipped.
     */
    @Override
    public void onClick(View v) {
        if (QuickClickUtils.isFastClick()) {
            return;
        }
        if(currentGood==null){
            return;
        }
        if(v.getId()==R.id.containerZfbPay){
            binding.ivWxPay.setVisibility(View.GONE);
            binding.ivZfbPay.setVisibility(View.VISIBLE);
            payChannel="2";
        }else if(v.getId()==R.id.containerWxPay){
            binding.ivWxPay.setVisibility(View.VISIBLE);
            binding.ivZfbPay.setVisibility(View.GONE);
            payChannel="1";
        } else if(v.getId()==R.id.btnPay){
            if("2".equals(payChannel)){
                if(!CommonUtils.checkAliPayInstalled(this)){
                    showToast("请先安装支付宝客户端！");
                    return;
                }
            }else if("1".equals(payChannel)){
                if(!CommonUtils.isWeixinAvilible(this)){
                    showToast("请先安装微信客户端！");
                    return;
                }
            }
            checkUserIsSubscribeActive();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(userViewModel!=null){
            userViewModel.handlerZfbSubscribeResult(intent,this,currentGood);
        }
    }

    /**
     * Lifetime members are stopped with a toast; anyone else is passed to the view model's
     * subscription check with the chosen plan and channel.
     */
    private void checkUserIsSubscribeActive() {
        if (UserInfoUtils.getInstance().isForeverVip()) {
            ToastUtils.showLong("您已是永久会员，无须再开通！");
        } else {
            if(userViewModel!=null){
                userViewModel.checkIsSubscribeZfbActive(this,currentGood,payChannel);
            }
        }
    }

    /**
     * Runs on the main thread because it touches the loading dialog. PAY_ERROR only hides the
     * dialog, while PAY_SUCCESS takes the same path as code 2 from otherStatusData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventEntity eventEntity) {
        if (eventEntity.getCode() == EventBusConstants.PAY_ERROR) {
            hideLoadingDialog();
        }
        if (eventEntity.getCode() == EventBusConstants.PAY_SUCCESS) {
            handlerPaySuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still showing from a pending payment before the screen goes
        // away.
        hideLoadingDialog();
        EventBus.getDefault().unregister(this);
    }

    private void registerObserver() {
        userViewModel.goodsList.observe(this, new Observer<List<GoodsEntity>>() {
            @Override
            public void onChanged(List<GoodsEntity> goodsEntities) {
                // Keeps the observed list itself, replacing the empty list created in initData.
                goodsEntityList = goodsEntities;
                // The first plan is the default, matching the adapter's initial highlight at
                // position 0. An empty list leaves no plan selected, so onClick ignores taps.
                currentGood = goodsEntityList.isEmpty() ? null : goodsEntityList.get(0);
                if (currentGood != null) {
                    binding.tvPayMoney.setText("" + currentGood.getGoods_price());
                }
                // The adapter is null for a user who is not logged in, because initData only
                // creates it after the login check.
                if (vipPriceAdapter != null) {
                    vipPriceAdapter.refreshData(goodsEntityList);
                }
            }
        });
        userViewModel.otherStatusData.observe(this, new Observer<OtherCodeData>() {
            @Override
            public void onChanged(OtherCodeData otherCodeData) {
                // Code 2 takes the payment-success path and code 3 refreshes the banner adapter;
                // other codes are ignored.
                switch (otherCodeData.getCode()) {
                    case 2:
                        handlerPaySuccess();
                        break;
                    case 3:
                        if (vipBannerImageAdapter != null) {
                            vipBannerImageAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        userViewModel.signStatus.observe(this, new Observer<SignStatusEntity>() {
            @Override
            public void onChanged(SignStatusEntity signStatusEntity) {
            }
        });
    }

    /**
     * Shows the loading dialog, then asks the view model to refresh user info after 1000 ms.
     * Posting on the view only supplies the main-thread timing. currentGood is read when the delay
     * ends, so a plan tapped during the wait is the one passed.
     */
    private void handlerPaySuccess(){
        showLoadingDialog();
        binding.ivBtnWXpay.postDelayed(new Runnable() {
            @Override
            public void run() {
                userViewModel.updateUserInfo(OpenVipActivity.this, currentGood);
            }
        },1000);
    }
}
