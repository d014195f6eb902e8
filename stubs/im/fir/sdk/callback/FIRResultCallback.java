/*
 * Stand-in for the FIR SDK's request callback: DataClient calls start, then onSuccess or onFailure, then
 * finish.
 */
package im.fir.sdk.callback;

public abstract class FIRResultCallback {

    public void start() {
    }

    public void onSuccess(String content) {
    }

    public void onFailure(String errorMsg, int requestCode) {
    }

    public void finish() {
    }
}
