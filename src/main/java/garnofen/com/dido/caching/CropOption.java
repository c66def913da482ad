package garnofen.com.dido.caching;

import android.content.Intent;

/**
 * One crop app, with the intent that opens it on the picked image.
 */
class CropOption {
	CharSequence title;
	Intent appIntent;
}
