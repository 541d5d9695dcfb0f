/*
 * Runs the app's launch screen: on creation it shows a privacy agreement dialog unless a stored
 * flag says it was already shown, otherwise it goes straight to fetching the remote switch keys.
 * Declining the dialog closes the activity, while agreeing first initialises third-party SDKs and
 * then joins the same switch-key step. When the fetch fails, when ads are off, or once a splash ad
 * hands control back, goMain routes to the main screen and finishes this one.
 */
package com.zaltabex.module_host;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.lib_ad.AdShowUtils;
import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;
import com.zaltabex.libbasecoreui.utils.PrivacyDialogBuilder;
import com.zaltabex.libbasecoreui.utils.PrivacyDialogConfig;
import com.zaltabex.libbasecoreui.widget.PrivacyAgreementDialog;
import com.zaltabex.module_host.databinding.ActivityLauncherBinding;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;

import io.reactivex.disposables.Disposable;

@SuppressLint("CheckResult")
public class LauncherActivity extends AppCompatActivity {

    private RxPermissions rxPermissions;
    private Disposable dispose;
    private ActivityLauncherBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLauncherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        rxPermissions = new RxPermissions(this);

        showDialog();


    }

    private void showDialog() {
        // Reads the flag from the default MMKV store with a default of false, so a fresh install
        // always reaches the dialog branch.
        boolean privacyIsShow = MMKV.defaultMMKV().decodeBool(ConfigConstants.MMKVKEY.privacyDialogIsShow.name(),false);
        if (!privacyIsShow) {
            // The dialog is labelled with the app and company names from AppConfigInfo; its
            // listener is the only way out of this branch.
            PrivacyAgreementDialog privacyAgreementDialog = PrivacyDialogBuilder.create(this)
                    .setCancelName("取消")
                    .setConfirmName("同意")
                    .setDialogTitle("用户隐私协议")
                    .setReplayCompanyName(AppConfigInfo.APP_COMPANY)
                    .setReplayAppName(AppConfigInfo.APP_NAME)
                    .setCustomJump(false)
                    .setPrivacyDialogListener(new PrivacyDialogConfig.PrivacyDialogListener() {
                        @Override
                        public void cancel() {
                            // Declining ends the launcher without starting any other screen from
                            // here.
                            finish();
                        }

                        @Override
                        public void confirm() {
                            //同意后，初始化第三方sdk
                            BaseApplication.getApplication().initThirdSdk();
                            getSwitchKey();
                        }

                        @Override
                        public void clickAgreementText() {

                        }


                        @Override
                        public void clickPrivacyText() {

                        }
                    })
                    .build();
            // Back presses and outside touches cannot dismiss the dialog, so the user must pick
            // cancel or confirm.
            privacyAgreementDialog.setCancelable(false);
            privacyAgreementDialog.show();
        } else {
            getSwitchKey();
        }

    }


    private void applyPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean hasPermissions = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!hasPermissions) {
                //运行时权限的申请
                dispose = rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(b -> getSwitchKey());
            } else {
                getSwitchKey();
            }
        } else {
            getSwitchKey();
        }
    }

    private void goMain() {
        ARouter.getInstance().build("/route/common/MainActivity").navigation();
        finish();
    }

    /**
     * Each outcome of the fetch ends in goMain: a failure goes there directly, and a success goes
     * either directly or after the splash ad finishes.
     */
    private void getSwitchKey() {
        SwitchKeyUtils.getSwitchKey(new BaseCallBackListener<String>() {
            @Override
            public void onHandlerStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The ad switch is read only after the fetch reports success, never before it.
                if (SwitchKeyUtils.getAdStatus()) {
                    // The splash ad draws into splashAdContainer, and navigation waits until the
                    // ad listener calls jumpToMainScene.
                    AdShowUtils.getInstance().loadSplashAd(LauncherActivity.this, binding.splashAdContainer, new AdShowUtils.SplashAdListener() {
                        @Override
                        public void jumpToMainScene() {
                            goMain();
                        }
                    });
                } else {
                    goMain();
                }

            }

            @Override
            public void onFailed(String msg) {
                goMain();
            }
        });
    }

}
