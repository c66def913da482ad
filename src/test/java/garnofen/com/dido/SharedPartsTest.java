/*
 * Checks that once ImageLoadingHelper has loaded an image into one view, a second view asking for
 * the same URL is filled without any wait.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import garnofen.com.dido.caching.ImageLoadingHelper;

import org.junit.Test;

/**
 * The image loading that every list rests on.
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
		// This is asserted with no wait, so displayImage must set the drawable synchronously from
		// its memory cache for the second view.
		assertNotNull(second.getDrawable());
	}
}
