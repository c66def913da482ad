/*
 * Displays one bundled HTML page chosen by the integer under load_webview, which
 * DiDoConditionFragment puts in the arguments.
 */
package garnofen.com.dido.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import garnofen.com.dido.R;

public class DiDoLoadWebViewFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dido_webview, container, false);
		WebView webview = (WebView) view.findViewById(R.id.webview);
		// Sets UTF-8 as the default decoding for pages that declare no charset.
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		int clickId = getArguments().getInt("load_webview");

		// Codes 1 to 4 each pick an asset page. Any other value, including 0 when the key is
		// absent, matches no case and leaves the WebView empty.
		switch (clickId) {
		case 1:
			webview.loadUrl("file:///android_asset/about_vi.html");
			break;
		case 2:
			webview.loadUrl("file:///android_asset/qui_dinh_su_dung_vi.html");
			break;
		case 3:

			webview.loadUrl("file:///android_asset/bao_mat_thong_tin_vi.html");

			break;
		case 4:

			webview.loadUrl("file:///android_asset/lien_he_vi.html");

			break;
		}

		return view;
	}
}
