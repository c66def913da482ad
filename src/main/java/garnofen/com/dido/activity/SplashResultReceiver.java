/*
 * Forwards results from the sync service to SplashActivity: result code 1 starts registration with
 * the stored auth token and user id, and any other code is ignored.
 */
package garnofen.com.dido.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class SplashResultReceiver extends ResultReceiver {

    final SplashActivity activity;
    public SplashResultReceiver(SplashActivity activity, Handler handler) {
        super(handler);
        this.activity=activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case 1:
            activity.startRegistration(activity.userSession.getAuthToken(),activity.userSession.getUserId());
            break;
        }
    }
}
