package garnofen.com.dido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.caching.ImageLoadingHelper;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

/**
 * The image loading and background tasks that every list rests on.
 */
public class SharedPartsTest extends AppTest {

	@Test
	public void aLoadedImageShowsAtOnceInTheNextViewFromTheMemoryCache() throws Exception {
		ImageLoadingHelper loader = new ImageLoadingHelper(Host.app());
		final ImageView first = new ImageView(Host.app());
		loader.displayImage(first, "http://backend.example/uploads/place.png");
		Host.waitFor(() -> first.getDrawable() != null);
		ImageView second = new ImageView(Host.app());
		loader.displayImage(second, "http://backend.example/uploads/place.png");
		assertNotNull(second.getDrawable());
	}

	@Test
	public void aTaskCancelledWhileRunningReportsItsCancelInsteadOfItsResult() throws Exception {
		final CountDownLatch running = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		final StringBuilder outcome = new StringBuilder();
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				running.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
					return "interrupted";
				}
				return "done";
			}

			@Override
			protected void onPostExecute(String result) {
				outcome.append("result ").append(result);
			}

			@Override
			protected void onCancelled(String result) {
				outcome.append("cancelled");
			}
		};
		task.execute();
		running.await();
		task.cancel(true);
		release.countDown();
		Host.waitFor(() -> outcome.length() > 0);
		assertEquals("cancelled", outcome.toString());
	}
}
