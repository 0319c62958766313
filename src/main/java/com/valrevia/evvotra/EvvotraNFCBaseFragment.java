/*
 * Turns the NFC reader fragment's parameterless progress events into percentage callbacks for
 * subclasses. Each override first posts a call log named after the event, then calls the abstract
 * int overload with a fixed step: 10 when reading starts, 30 on tag detection, then 50, 70 and 90
 * for the first three levels and 100 for the fourth. Subclasses implement only the int overloads
 * and get the logging for free.
 */
package com.valrevia.evvotra;

import com.valrevia.evvotra.service.ServiceCall;
import com.torletor.idverify.nfcreader.NFCBaseFragment;

public abstract class EvvotraNFCBaseFragment extends NFCBaseFragment {


    public abstract void nfcReadStarted(int progress);

    public abstract void nfcTagDetected(int progress);

    public abstract void nfcFirstLevel(int progress);

    public abstract void nfcSecondLevel(int progress);

    public abstract void nfcThirdLevel(int progress);

    public abstract void nfcFourthLevel(int progress);


    @Override
    public void nfcReadStarted() {
        ServiceCall.getInstance().postCallLog("nfcReadStarted", "");
        nfcReadStarted(10);
    }

    @Override
    public void nfcTagDetected() {
        ServiceCall.getInstance().postCallLog("nfcTagDetected", "");
        nfcTagDetected(30);
    }

    @Override
    public void nfcFirstLevel() {
        ServiceCall.getInstance().postCallLog("nfcFirstLevel", "");
        nfcFirstLevel(50);
    }

    @Override
    public void nfcSecondLevel() {
        ServiceCall.getInstance().postCallLog("nfcSecondLevel", "");
        nfcSecondLevel(70);
    }

    @Override
    public void nfcThirdLevel() {
        ServiceCall.getInstance().postCallLog("nfcThirdLevel", "");
        nfcThirdLevel(90);
    }

    @Override
    public void nfcFourthLevel() {
        ServiceCall.getInstance().postCallLog("nfcFourthLevel", "");
        nfcFourthLevel(100);
    }

    @Override
    public void nfcReadError(String message) {
        ServiceCall.getInstance().postCallLog("nfcReadError", message);
        // Read errors always arrive with code 0, so subclasses can tell errors apart only by the
        // message, which is also posted to the call log.
        nfcReadError(0, message);
    }

    public abstract void nfcReadError(int code, String message);
}
