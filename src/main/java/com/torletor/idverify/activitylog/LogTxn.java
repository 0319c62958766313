package com.torletor.idverify.activitylog;

import android.content.Context;
import android.util.Log;

import com.torletor.idverify.models.IDVerifyFailureCode;

/**
 * The verification's activity log: information (i), steps (t) and failures (f), written to logcat
 * under the application's package with the caller's tag.
 */
public class LogTxn {

    private static LogTxn instance;

    private String packageName = "LogTxn";

    protected LogTxn() {
    }

    public static LogTxn getInstance() {
        if (instance == null) {
            instance = new LogTxn();
        }
        return instance;
    }

    public void init(Context context) {
        if (context != null) {
            packageName = context.getPackageName();
        }
    }

    public void i(String tag, String message) {
        Log.i(packageName, tag + ": " + message);
    }

    public void t(String tag, TxnCode txnCode, String path1, String path2) {
        Log.i(packageName, tag + ": " + txnCode + " " + path1 + " " + path2);
    }

    public void f(String tag, IDVerifyFailureCode failureCode) {
        Log.w(packageName, tag + ": " + failureCode);
    }
}
