package garnofen.com.dido.utility;

import android.content.Context;
import android.os.AsyncTask;

import garnofen.com.dido.api.LookupApi;

/**
 * Task used to send the given data to the server in the background.
 */
class SendDataTask extends AsyncTask<String, Void, Void>{
    private final Context context;
    SendDataTask(Context context){
        this.context = context;
    }
    @Override
    protected Void doInBackground(String... params) {
        // Only the first value is sent, so execute needs at least one argument.
        LookupApi.registerDevice(context, params[0]);
        return null;
    }
}
