/*
 * Extends the SDK's transaction logger so that each failure and transaction record, after the base
 * class handles it, is also posted to ServiceCall as a call log. Turning on logEnabled also writes
 * each record to logcat. getInstance sets the shared ServiceCall when it first creates the
 * instance.
 */
package com.valrevia.evvotra;

import android.util.Log;

import com.valrevia.evvotra.service.ServiceCall;
import com.torletor.idverify.activitylog.TxnCode;
import com.torletor.idverify.models.IDVerifyFailureCode;

public class LogTxn extends com.torletor.idverify.activitylog.LogTxn {

    private static ServiceCall serviceCall;
    private static LogTxn instance;
    // Set to true to print the events to logcat
    private boolean logEnabled = false;

    public static LogTxn getInstance() {
        if(instance == null) {
            instance = new LogTxn();
            serviceCall = ServiceCall.getInstance();
        }

        return instance;
    }

    @Override
    public void f(String tag, IDVerifyFailureCode failureCode) {
        super.f(tag, failureCode);

        serviceCall.postCallLog(failureCode.toString(), tag);

        if (logEnabled)
            Log.i("logtxnnn", ": " + tag + " " + failureCode.toString());
    }

    @Override
    public void t(String tag, TxnCode txnCode, String path1, String path2) {
        super.t(tag, txnCode, path1, path2);

        // The two values are joined with a space. Java string concatenation turns null into
        // "null", so t(tag, COMPLETED_SMILE, null, null) posts "null null".
        serviceCall.postCallLog(txnCode.toString(), path1 + " " + path2);

        if (logEnabled)
            Log.i("logtxnnn", ": " + tag + " " + path1 + " " + path2);
    }
}
