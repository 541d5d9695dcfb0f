/*
 * Drives the user module's screens. Each public method checks its input where it can, calls a
 * RequestInfoModel method with the activity as lifecycle owner and reacts in an onSuccess; the
 * shared Callback base handles failures and token rejection. Results reach the app three ways:
 * LiveData fields that screens observe, EventBus events for other modules, and toasts or finishing
 * the activity. The stored login in UserInfoUtils is the shared state: token() reads it for each
 * call, and login, the phone calls and updateUserInfo write it back. Buying runs as a chain: sign
 * status, then order, pay client and pay result.
 */
package com.zaltabex.module_user.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;
import com.zaltabex.lib_pay.PayClient;
import com.zaltabex.libbasecoreui.listener.TokenErrorBackListener;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.libbasecoreui.viewmodel.data.OtherCodeData;
import com.zaltabex.module_route.UserModuleRoute;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The user module's logic: login and register, the account, phone verification with its 60 s
 * countdown, and buying a VIP plan. Answers arrive on the main thread; a failed request closes
 * the loading dialog and toasts the server's message, a rejected token logs the user out.
 */
public class UserViewModel extends BaseViewModel {

    /**
     * Start value of the code countdown; countDown ticks from it down to 0.
     */
    private static final int CODE_COUNT_DOWN_SECONDS = 60;

    /**
     * Seconds left before another code may be sent: 60, 59 … 0, one a second after a code went out.
     */
    public MutableLiveData<Integer> verificationCodeTime = new MutableLiveData<>();
    /**
     * Set by getGoodsList to the server's plan list as received.
     */
    public MutableLiveData<List<GoodsEntity>> goodsList = new MutableLiveData<>();
    /**
     * Code 2: a payment that came back in an intent was paid.
     */
    public MutableLiveData<OtherCodeData> otherStatusData = new MutableLiveData<>();
    /**
     * The latest sign status, set before deciding whether to pay.
     */
    public MutableLiveData<SignStatusEntity> signStatus = new MutableLiveData<>();

    /**
     * Bound to the main looper so that countdown ticks call setValue on the main thread, which
     * MutableLiveData requires.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void login(UserViewModelBaseActivity activity, String userName, String password) {
        // Null or empty fields stop here with a toast before any request is made; no loading
        // dialog was shown, so none needs closing.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showToast("请输入账号和密码");
            return;
        }
        RequestInfoModel.login(activity, userName, password, new Callback<UserInfoEntity>(activity) {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                loginSuccess(activity, entity, EventBusConstants.LOGIN_SUCCESS, "登录成功");
            }
        });
    }

    public void register(UserViewModelBaseActivity activity, String userName, String password) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showToast("请输入账号和密码");
            return;
        }
        // Same flow as login, but a success posts REGISTER_SUCCESS instead of LOGIN_SUCCESS.
        RequestInfoModel.register(activity, userName, password, new Callback<UserInfoEntity>(activity) {
            @Override
            public void onSuccess(UserInfoEntity entity) {
                loginSuccess(activity, entity, EventBusConstants.REGISTER_SUCCESS, "注册成功");
            }
        });
    }

    /**
     * Saves the login before posting the event, so listeners that read UserInfoUtils see the new
     * user; the phone check still runs after finish(), which only marks the activity to close.
     */
    private void loginSuccess(UserViewModelBaseActivity activity, UserInfoEntity entity, int eventCode, String msg) {
        UserInfoUtils.getInstance().saveUserInfoToLocal(entity);
        EventBus.getDefault().post(new EventEntity(eventCode, entity));
        showToast(msg);
        activity.finish();
        // 检测是否需要绑定手机
        UserInfoUtils.getInstance().checkOrBindPhone();
    }

    public void logOut(UserViewModelBaseActivity activity) {
        // The stored login is cleared only after the server confirms; on failure it stays and
        // Callback just toasts the message.
        RequestInfoModel.logOut(activity, token(), new Callback<Object>(activity) {
            @Override
            public void onSuccess(Object response) {
                UserInfoUtils.getInstance().clearLoginInfo();
                EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT, null));
                showToast("已退出登录");
                activity.finish();
            }
        });
    }

    public void deleteAccount(UserViewModelBaseActivity activity) {
        RequestInfoModel.deleteAccount(activity, token(), new Callback<Object>(activity) {
            @Override
            public void onSuccess(Object response) {
                UserInfoUtils.getInstance().clearLoginInfo();
                EventBus.getDefault().post(new EventEntity(EventBusConstants.DELETE_USER, null));
                showToast("账号已注销");
                activity.finish();
            }
        });
    }

    public void getVerificationCode(UserViewModelBaseActivity activity, String phone) {
        // A phone number that fails RegexUtils.isMobileSimple sends nothing and starts no
        // countdown.
        if (!RegexUtils.isMobileSimple(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        RequestInfoModel.sendCode(activity, phone, new Callback<Object>(activity) {
            @Override
            public void onSuccess(Object response) {
                showToast("验证码已发送");
                // The countdown starts only after the server confirms the send, so a failed send
                // leaves verificationCodeTime unchanged.
                countDown(CODE_COUNT_DOWN_SECONDS);
            }
        });
    }

    /**
     * Sets the remaining seconds and, while the value is above 0, schedules itself one second
     * later with one less. For example, 60 yields 61 values, 60 down to 0, over about 60 s, and
     * stops after posting 0.
     */
    private void countDown(int seconds) {
        verificationCodeTime.setValue(seconds);
        if (seconds > 0) {
            handler.postDelayed(() -> countDown(seconds - 1), 1000);
        }
    }

    public void activePhone(UserViewModelBaseActivity activity, String token, String phone, String code) {
        // The token is passed in by the caller here rather than read through token(), unlike most
        // calls in this class.
        RequestInfoModel.activePhone(activity, token, phone, code, new Callback<UserInfoEntity.UserInfoBean>(activity) {
            @Override
            public void onSuccess(UserInfoEntity.UserInfoBean userInfoBean) {
                // saveUserInfo puts the returned bean into the stored entity, saves that whole
                // entity and posts UPDATE_USER_INFO.
                saveUserInfo(userInfoBean);
                showToast("手机号激活成功");
                activity.finish();
            }
        });
    }

    public void bindPhone(UserViewModelBaseActivity activity, String token, String phone, String code, String password) {
        RequestInfoModel.bindPhone(activity, token, phone, code, password, new Callback<UserInfoEntity.UserInfoBean>(activity) {
            @Override
            public void onSuccess(UserInfoEntity.UserInfoBean userInfoBean) {
                saveUserInfo(userInfoBean);
                showToast("手机号绑定成功");
                activity.finish();
            }
        });
    }

    public void getGoodsList(UserViewModelBaseActivity activity) {
        RequestInfoModel.getGoodsList(activity, new Callback<List<GoodsEntity>>(activity) {
            @Override
            public void onSuccess(List<GoodsEntity> goodsEntities) {
                goodsList.setValue(goodsEntities);
            }
        });
    }

    /**
     * Refuses a plan the user already holds an active subscription for; otherwise orders it on the
     * server and pays through the channel's client, then posts PAY_SUCCESS (once the server took
     * the payment) or PAY_ERROR.
     */
    public void checkIsSubscribeZfbActive(UserViewModelBaseActivity activity, GoodsEntity good, String payChannel) {
        // The loading dialog opened here spans the whole chain; it is closed on a refusal, in
        // Callback on failure or token rejection, or in updateUserInfo.
        activity.showLoadingDialog();
        RequestInfoModel.getSignStatus(activity, token(), good.getId(), new Callback<SignStatusEntity>(activity) {
            @Override
            public void onSuccess(SignStatusEntity signStatusEntity) {
                signStatus.setValue(signStatusEntity);
                // is_sign 1 means the plan is already subscribed; any other value goes on to pay.
                if (signStatusEntity.getIs_sign() == 1) {
                    activity.hideLoadingDialog();
                    showToast("您已开通该订阅，无须重复开通");
                } else {
                    pay(activity, good, payChannel);
                }
            }
        });
    }

    private void pay(UserViewModelBaseActivity activity, GoodsEntity good, String payChannel) {
        RequestInfoModel.createOrder(activity, token(), good.getId(), payChannel, new Callback<String>(activity) {
            @Override
            public void onSuccess(String orderNo) {
                // PayClient.pay reports success as a boolean; on false, the server is not told,
                // and PAY_ERROR carries the order number.
                if (!PayClient.pay(payChannel, orderNo, good.getGoods_price())) {
                    showToast("支付未完成");
                    EventBus.getDefault().post(new EventEntity(EventBusConstants.PAY_ERROR, orderNo));
                    return;
                }
                // Nested call: it runs only after the client reported success, so PAY_SUCCESS
                // waits until the server accepts the result.
                RequestInfoModel.payResult(activity, token(), orderNo, new Callback<Object>(activity) {
                    @Override
                    public void onSuccess(Object response) {
                        EventBus.getDefault().post(new EventEntity(EventBusConstants.PAY_SUCCESS, orderNo));
                    }
                });
            }
        });
    }

    /**
     * A payment that comes back in an intent carries its order as data, e.g.
     * "...?order_no=123"; once the server says that order is paid, code 2 is posted.
     */
    public void handlerZfbSubscribeResult(Intent intent, UserViewModelBaseActivity activity, GoodsEntity good) {
        Uri data = intent.getData();
        // Intents without data, or without an order_no query value, are ignored silently.
        if (data == null || TextUtils.isEmpty(data.getQueryParameter("order_no"))) {
            return;
        }
        RequestInfoModel.queryOrder(activity, token(), data.getQueryParameter("order_no"), new Callback<Integer>(activity) {
            @Override
            public void onSuccess(Integer payStatus) {
                // Only status 1 counts; 0 leaves otherStatusData unchanged, so nothing is
                // signalled.
                if (payStatus == 1) {
                    otherStatusData.setValue(new OtherCodeData(2));
                }
            }
        });
    }

    /**
     * Fetches the user after a payment, saves it and posts UPDATE_USER_INFO.
     */
    public void updateUserInfo(UserViewModelBaseActivity activity, GoodsEntity good) {
        RequestInfoModel.getUserInfo(activity, token(), new Callback<UserInfoEntity.UserInfoBean>(activity) {
            @Override
            public void onSuccess(UserInfoEntity.UserInfoBean userInfoBean) {
                // Closes the loading dialog, e.g. the one opened in checkIsSubscribeZfbActive.
                activity.hideLoadingDialog();
                saveUserInfo(userInfoBean);
                showToast("已开通" + good.getGoods_name());
            }
        });
    }

    private void saveUserInfo(UserInfoEntity.UserInfoBean userInfoBean) {
        // Updates the in-memory entity first and then saves that same entity, so memory and
        // storage hold the same user.
        UserInfoUtils.getInstance().getUserInfoEntity().setUserInfo(userInfoBean);
        UserInfoUtils.getInstance().saveUserInfoToLocal(UserInfoUtils.getInstance().getUserInfoEntity());
        EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_USER_INFO, userInfoBean));
    }

    /**
     * Read fresh on each call, so a login or logout in between is picked up.
     */
    private String token() {
        return UserInfoUtils.getInstance().getUserInfoEntity().getToken();
    }

    /**
     * A failure closes the loading dialog and toasts the message; a rejected token clears the
     * login, posts LOGIN_OUT, opens the login page and closes the screen.
     */
    private abstract class Callback<T> implements TokenErrorBackListener<T> {
        /**
         * Kept so that failures can close its dialog and finish it.
         */
        private final UserViewModelBaseActivity activity;

        Callback(UserViewModelBaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Empty: starting a request changes nothing here; screens open the loading dialog
         * themselves where needed.
         */
        @Override
        public void onHandlerStart() {
        }

        @Override
        public void onFailed(String msg) {
            // Called on every failure, whether or not this flow opened a dialog.
            activity.hideLoadingDialog();
            showToast(msg);
        }

        @Override
        public void tokenError(int code, String msg) {
            // The login is cleared before LOGIN_OUT is posted, so listeners already find no user;
            // then the login page opens and this screen closes.
            activity.hideLoadingDialog();
            UserInfoUtils.getInstance().clearLoginInfo();
            EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT, null));
            showToast(msg);
            ARouter.getInstance().build(UserModuleRoute.USER_LOGIN).navigation();
            activity.finish();
        }
    }
}
