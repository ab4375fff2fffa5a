/*
 * Base activity that stores itself as a context in onCreate and then calls doInit, so subclasses
 * do their setup in doInit. It adds a start-by-class helper, two toast helpers (one shown only
 * when DEBUG is set, one always) and needStatistics, which AdApplication asks before counting this
 * activity's starts and stops.
 */
package com.lanveza.vivogamesdklib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Activity的基类
 *
 */
public abstract  class BaseActivity extends Activity {

    protected abstract void doInit();

    private Context ctx;
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ctx = this;
        // Runs after super.onCreate, so the window exists and setContentView works inside doInit.
        doInit();
    }

    protected void startActivity(Class<? extends Activity> cls){
        Intent intent = new Intent(ctx, cls);
        this.startActivity(intent);
    }

    protected  void  showTip(String msg){
        if(AdConfig.DEBUG) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    protected  void  showTip2(String msg){
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Returning false keeps that start (isStart true) or stop out of the application's foreground
     * count.
     */
    public boolean needStatistics(boolean isStart) {
        return true;
    }
}
