/*
 * Runs process-wide setup once when the application is created, before any activity is shown. It
 * starts the streaming SDK environment with the application context, configures the project with
 * an API host, and installs a Retrofit-backed processor into HttpHelper. It then registers an
 * AutoSize listener that logs the class name of each target before and after screen adaptation.
 */
package com.talvonex.hry.app;

import android.app.Activity;
import android.app.Application;

import com.talvonex.hry.app.config.ProjectInit;
import com.talvonex.hry.app.network.RetrofitProcessor;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.qiniu.pili.droid.streaming.StreamingEnv;

import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

public class LiveApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        StreamingEnv.init(getApplicationContext());
        ProjectInit.init(this)
                .withApiHost("https://api.example/")
                .configure();
        HttpHelper.init(new RetrofitProcessor());

        //=================== AutoSize 适配回调 ===================
        AutoSizeConfig.getInstance()
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        // Locale.ENGLISH keeps the formatted log text the same whatever the device
                        // locale is.
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                });
    }

}
