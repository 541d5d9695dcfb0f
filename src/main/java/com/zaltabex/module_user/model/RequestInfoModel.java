/*
 * Wraps each backend call of the user module as a static method that names a path, builds its form
 * parameters and gives the type the answer is parsed into, then hands all three and the listener
 * to HttpRequestUtils.post. params puts app_id first in every request, so APP_ID has to be set
 * before any call. post links the returned Disposable to the owner's lifecycle when an owner is
 * given; with a null owner, as in getUserInfoNoLifecycle, nothing here cancels the request.
 */
package com.zaltabex.module_user.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.reflect.TypeToken;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.lib_data.entity.goods.SignStatusEntity;
import com.zaltabex.libbasecoreui.listener.TokenErrorBackListener;
import com.zaltabex.libbasecoreui.utils.HttpRequestUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The user module's requests to the backend. Each sends APP_ID along; a request started for a
 * screen (owner) is dropped when that screen is destroyed, so its answer never reaches it.
 */
public class RequestInfoModel {

    /**
     * "ANDROID_" plus the package name, set by UserModuleInitUtils.init.
     */
    public static String APP_ID = "";

    /**
     * Register and login send the same two fields and both answer with a full UserInfoEntity,
     * while the token-based calls below answer with the UserInfoBean alone.
     */
    public static void register(LifecycleOwner owner, String userName, String password,
                                TokenErrorBackListener<UserInfoEntity> listener) {
        post(owner, "user/register", params("user_name", userName, "password", password), UserInfoEntity.class, listener);
    }

    public static void login(LifecycleOwner owner, String userName, String password,
                             TokenErrorBackListener<UserInfoEntity> listener) {
        post(owner, "user/login", params("user_name", userName, "password", password), UserInfoEntity.class, listener);
    }

    /**
     * 通过token获取用户信息, not tied to any screen.
     */
    public static void getUserInfoNoLifecycle(String token, TokenErrorBackListener<UserInfoEntity.UserInfoBean> listener) {
        post(null, "user/info", params("token", token), UserInfoEntity.UserInfoBean.class, listener);
    }

    /**
     * Same request as getUserInfoNoLifecycle, but cancelled when owner is destroyed.
     */
    public static void getUserInfo(LifecycleOwner owner, String token, TokenErrorBackListener<UserInfoEntity.UserInfoBean> listener) {
        post(owner, "user/info", params("token", token), UserInfoEntity.UserInfoBean.class, listener);
    }

    /**
     * Only the phone is sent, with no token; the answer body is not read, so it is parsed as a
     * plain Object.
     */
    public static void sendCode(LifecycleOwner owner, String phone, TokenErrorBackListener<Object> listener) {
        post(owner, "user/send_code", params("phone", phone), Object.class, listener);
    }

    public static void activePhone(LifecycleOwner owner, String token, String phone, String code,
                                   TokenErrorBackListener<UserInfoEntity.UserInfoBean> listener) {
        post(owner, "user/active_phone", params("token", token, "phone", phone, "code", code),
                UserInfoEntity.UserInfoBean.class, listener);
    }

    /**
     * Same fields as activePhone, plus a password field.
     */
    public static void bindPhone(LifecycleOwner owner, String token, String phone, String code, String password,
                                 TokenErrorBackListener<UserInfoEntity.UserInfoBean> listener) {
        post(owner, "user/bind_phone", params("token", token, "phone", phone, "code", code, "password", password),
                UserInfoEntity.UserInfoBean.class, listener);
    }

    public static void logOut(LifecycleOwner owner, String token, TokenErrorBackListener<Object> listener) {
        post(owner, "user/logout", params("token", token), Object.class, listener);
    }

    public static void deleteAccount(LifecycleOwner owner, String token, TokenErrorBackListener<Object> listener) {
        post(owner, "user/delete", params("token", token), Object.class, listener);
    }

    public static void getGoodsList(LifecycleOwner owner, TokenErrorBackListener<List<GoodsEntity>> listener) {
        // An anonymous TypeToken subclass keeps the generic List<GoodsEntity> type, which a class
        // literal would lose to erasure; params() with no arguments sends app_id alone.
        post(owner, "goods/list", params(), new TypeToken<List<GoodsEntity>>() {}.getType(), listener);
    }

    /**
     * Whether the user already holds an active subscription for the plan.
     */
    public static void getSignStatus(LifecycleOwner owner, String token, int goodsId,
                                     TokenErrorBackListener<SignStatusEntity> listener) {
        // goodsId goes out as its decimal string, e.g. 7 becomes "7", since every parameter is a
        // String.
        post(owner, "order/sign_status", params("token", token, "goods_id", String.valueOf(goodsId)),
                SignStatusEntity.class, listener);
    }

    /**
     * Orders the plan for the channel ("2" Alipay, "1" WeChat); the answer is the order number.
     */
    public static void createOrder(LifecycleOwner owner, String token, int goodsId, String payChannel,
                                   TokenErrorBackListener<String> listener) {
        post(owner, "order/create", params("token", token, "goods_id", String.valueOf(goodsId), "pay_channel", payChannel),
                String.class, listener);
    }

    /**
     * Tells the server the pay client reported the order paid.
     */
    public static void payResult(LifecycleOwner owner, String token, String orderNo, TokenErrorBackListener<Object> listener) {
        post(owner, "order/pay_result", params("token", token, "order_no", orderNo), Object.class, listener);
    }

    /**
     * The order's pay status: 1 paid, 0 not paid.
     */
    public static void queryOrder(LifecycleOwner owner, String token, String orderNo, TokenErrorBackListener<Integer> listener) {
        post(owner, "order/query", params("token", token, "order_no", orderNo), Integer.class, listener);
    }

    /**
     * keysAndValues must alternate key, value: pairs are read two at a time from index 0, so an
     * odd length runs past the end of the array. A LinkedHashMap keeps insertion order, e.g.
     * params("token", t) gives {app_id, token}; a repeated key keeps its first position but takes
     * the later value.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", APP_ID);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    private static <T> void post(LifecycleOwner owner, String path, Map<String, String> params, Type type,
                                 TokenErrorBackListener<T> listener) {
        // The request starts before owner is checked, so it is sent even when owner is null.
        Disposable disposable = HttpRequestUtils.post(path, params, type, listener);
        if (owner != null) {
            // The observer disposes the request on ON_DESTROY, so the listener is no longer called
            // for a screen that has been destroyed.
            owner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    disposable.dispose();
                }
            });
        }
    }
}
