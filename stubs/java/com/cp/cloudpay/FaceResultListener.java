// Stand-in for the app's liveness wrapper over the Megvii FaceID liveness SDK: the listener its callers implement.
package com.cp.cloudpay;

public interface FaceResultListener {
    void onSuccess(int code, String msg);

    void onFailed(int code, String msg);

    void oninitsucc();
}
