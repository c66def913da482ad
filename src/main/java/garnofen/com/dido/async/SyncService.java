package garnofen.com.dido.async;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;

import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.api.LookupApi;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.dao.ReportDao;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.Report;

import java.util.ArrayList;

/**
 * Started by the splash screen: after the "time_delay" extra, in milliseconds, fills the local
 * report actions and cities when they are empty, then sends result code 1 to the "receiver"
 * extra.
 */
public class SyncService extends IntentService {

	public SyncService() {
		super("SyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SystemClock.sleep(intent.getIntExtra("time_delay", 0));

		DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
		ReportDao reportDao = daoSession.getReportDao();
		if (reportDao.count() == 0) {
			ArrayList<Report> reports = LookupApi.getReportActions();
			if (reports != null) {
				reportDao.insertInTx(reports);
			}
		}
		CityDao cityDao = daoSession.getCityDao();
		if (cityDao.count() == 0) {
			ArrayList<City> cities = LookupApi.getCities();
			if (cities != null) {
				cityDao.insertInTx(cities);
			}
		}

		ResultReceiver receiver = intent.getParcelableExtra("receiver");
		if (receiver != null) {
			receiver.send(1, Bundle.EMPTY);
		}
	}
}
