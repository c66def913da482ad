/*
 * Calls UserApi.signOut on a background thread, then on the main thread clears the stored auth
 * token, uid and skip flag and saves a blank user, whatever signOut returned.
 */
package garnofen.com.dido.utility;

import android.content.Context;
import android.os.AsyncTask;

import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;

class LogoutTask extends AsyncTask<Void, Void, Boolean>{
	private final Context context;
	LogoutTask(Context context){
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return UserApi.signOut(context);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		//Clear session
		AppPreferences preferences = new AppPreferences(context);
		preferences.setAuthToken("");
		preferences.setUid("");
		preferences.setSkip(false);
        preferences.saveUser(new User(0L, "", "", false, 0, "","","","", "",""));

	}
}
