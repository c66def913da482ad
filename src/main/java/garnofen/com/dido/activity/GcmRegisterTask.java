/*
 * Marks the device as registered on the server through GCMRegistrar, on a background thread, and
 * does nothing once that is done.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import com.google.android.gcm.GCMRegistrar;

class GcmRegisterTask extends AsyncTask<Void, Void, Void> {
    final SplashActivity activity;

    GcmRegisterTask(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the registered-on-server flag is set here; no request is made in this code.
     */
    protected Void registerGcm(Void... params) {
        GCMRegistrar.setRegisteredOnServer(this.activity, true);
        return null;
    }

    /**
     * Left empty, so the task finishes without changing the UI.
     */
    protected void onGcmRegistered(Void result) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return registerGcm(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onGcmRegistered(result);
    }
}
