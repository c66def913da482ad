/*
 * Handles the two GCM broadcasts the app listens for. A REGISTRATION broadcast with a non-empty ID
 * stores that ID in AppPreferences and sends it to the server on a background RegistrationTask. A
 * RECEIVE broadcast has its extras parsed into a NotiGCM, which a new GcmNotifier shows. The two
 * action checks are independent ifs, so every intent is tested against both strings.
 */
package garnofen.com.dido.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import garnofen.com.dido.entities.NotiGCM;
import garnofen.com.dido.entities.Trackable;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {

    private AppPreferences prefs;

    /**
     * Static, so one reference is shared by every receiver instance and replaced on each
     * onReceive.
     */
    private static LocalBroadcastManager broadcastManager;

    /**
     * Reads the owner and target extras as JSON strings, each needing a numeric "id" plus
     * "firstname" for the owner or "title" for the target; target_type and action pass through
     * unchanged. A JSONException is printed and null is returned, which onReceive treats as
     * nothing to show.
     */
    private NotiGCM parseNotiGcm(Intent intent) {
        Logger.log("NotiGCM", "NotiGCM = " + intent.getExtras().toString());
        NotiGCM notiGcm = null;
        String ownerContent = intent.getExtras().getString("owner");
        String action = intent.getExtras().getString("action");
        String targetContent = intent.getExtras().getString("target");
        String targetType = intent.getExtras().getString("target_type");
        try {
            JSONObject json = new JSONObject(ownerContent);
            long userId = json.getLong("id");
            String userName = json.getString("firstname");
            User owner = new User(userId, userName);

            json = new JSONObject(targetContent);
            long trackId = json.getLong("id");
            String trackTitle = json.getString("title");
            Trackable target = new Trackable(trackId, trackTitle);
            notiGcm = new NotiGCM(owner, target, targetType, action);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return notiGcm;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
        if (this.prefs == null) {
            this.prefs = new AppPreferences(context);
        }
        if (intent.getAction().equalsIgnoreCase(
                "com.google.android.c2dm.intent.REGISTRATION")) {
            // Without a non-empty registration_id extra the broadcast is ignored, and nothing is
            // stored or sent to the server.
            String registrationId = intent.getStringExtra("registration_id");
            if (registrationId != null
                    && !TextUtils.isEmpty(registrationId)) {
                // Persist the regID - no need to register again.
                prefs.setRegistrationId(registrationId);
                // cap nhat len server
                new RegistrationTask(MessageReceiver.this, context)
                        .execute(registrationId);
            }
        }
        if (intent.getAction().equalsIgnoreCase(
                "com.google.android.c2dm.intent.RECEIVE")) {
            // A new notifier per message, so it reads the current receive preference each time.
            GcmNotifier notifier = new GcmNotifier(context);

            NotiGCM notiGcm = parseNotiGcm(intent);
            // Payloads that failed to parse produce no notification.
            if (notiGcm != null) {
                notifier.showNotification(notiGcm);
            }
        }
    }
}
