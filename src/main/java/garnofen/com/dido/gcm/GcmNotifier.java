/*
 * Turns a parsed push payload into a system notification that opens AnswerActivity for the
 * referenced item. showNotification picks a sentence from the payload's action, puts the owner's
 * first name in front, and posts it only while the user's receive preference is on. The builder
 * and manager are created once per notifier and reused for each call.
 */
package garnofen.com.dido.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.enums.NotificationType;
import garnofen.com.dido.entities.NotiGCM;
import garnofen.com.dido.entities.Trackable;
import garnofen.com.dido.utility.AppPreferences;

public class GcmNotifier {

	/**
	 * Every notification is posted under this one ID, so a new notification replaces the previous
	 * one instead of stacking.
	 */
	private static int NOTIFICATION_ID = 1;

	/**
	 * Vibration timing in milliseconds: no delay, vibrate for 200, then pause for 500.
	 */
	long vibratePattern[] = { 0, 200, 500 };

	private Context context;

	private AppPreferences prefs;

	private NotificationManager notificationManager;

	private NotificationCompat.Builder notificationBuilder;

	public GcmNotifier(Context context) {
		this.context = context;
		this.prefs = new AppPreferences(context);
		this.notificationBuilder = new NotificationCompat.Builder(this.context);
		this.notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void showNotification(final NotiGCM notiGcm) {
		String message = "";
		String name = notiGcm.getOwner().getFirstName();
		// The action is uppercased and must then match a NotificationType constant name exactly,
		// e.g. "question_liked" becomes QUESTION_LIKED; any other value makes valueOf throw
		// IllegalArgumentException.
		NotificationType type = NotificationType.valueOf(notiGcm.getAction()
				.toUpperCase());
		Trackable target = notiGcm.getTrackable();
		Uri soundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent intent = new Intent(context, AnswerActivity.class);
		intent.putExtra("question_id", target.getId());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// de biet push
        intent.putExtra("pushNoti", true);
		// Request code 0 with FLAG_UPDATE_CURRENT means each notification rewrites the extras of
		// the same PendingIntent, so a tap opens the latest question_id.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Each case builds a Vietnamese sentence fragment that quotes the trackable's title; a
		// constant with no case here leaves the fragment empty, so only the name is shown.
		switch (type) {
		case QUESTION_LIKED:
			message = " đã thích câu hỏi \"" + target.getTitle()
					+ "\" của bạn";
			break;
		case QUESTION_ANSWERED:
			message = " đã trả lời câu hỏi \"" + target.getTitle()
					+ "\" của bạn";
			break;
		case ANSWER_VOTED:
			message = " đã thích câu câu trả lời của bạn trong câu hỏi \""
					+ target.getTitle() + "\"";
			break;
		case ANSWER_MARKED:
			message = " đã chọn câu câu trả lời của bạn là câu trả lời đúng nhất trong câu hỏi \""
					+ target.getTitle() + "\"";
			break;
		}
		// Each fragment starts with a space, so the first name and the sentence join with exactly
		// one space.
		message = name + message;
		// isReceive defaults to true, so notifications appear until the user saves
		// setReceive(false).
		if (prefs.isReceive()) {
			notificationBuilder.setAutoCancel(true).setSmallIcon(R.drawable.ic_launcher).setContentTitle("DiDo")
					.setContentText(message).setVibrate(vibratePattern).setSound(soundUri).setContentIntent(pIntent);
			notificationManager.notify(NOTIFICATION_ID,
					notificationBuilder.getNotification());
		}
	}
}
