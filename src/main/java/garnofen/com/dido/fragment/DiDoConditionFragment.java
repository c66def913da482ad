/*
 * Shows a menu of information rows and opens each in a web-view fragment. initViews registers four
 * rows with onClick and gives the response row a ContactEmailClickListener instead. onClick puts a
 * code from 1 to 4 under load_webview in a Bundle and creates a DiDoLoadWebViewFragment with it.
 * It then swaps that fragment into the frContain container and adds the swap to the back stack, so
 * Back returns to this menu.
 */
package garnofen.com.dido.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import garnofen.com.dido.R;

public class DiDoConditionFragment extends Fragment implements OnClickListener {

	private RelativeLayout aboutLayout;
	private RelativeLayout conditionLayout;
	private RelativeLayout secureLayout;
	private RelativeLayout responseLayout;
	private RelativeLayout contactLayout;
	private FragmentManager fragmentManager;
	private Fragment webFragment;
	private int containerId =R.id.frContain;
	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Bundle bundle = new Bundle();
		// The codes match DiDoLoadWebViewFragment's switch: about 1, condition 2, secure 3,
		// contact 4. A view with any other id leaves the bundle empty, so the web fragment reads 0
		// and loads no page.
		switch (v.getId()) {
		case R.id.rlAboutDiDo:
			bundle.putInt("load_webview", 1);
			break;
		case R.id.rlConditionDiDo:
			bundle.putInt("load_webview", 2);
			break;
		case R.id.rlSercureDiDo:
			bundle.putInt("load_webview", 3);
			break;
		case R.id.rlContactDiDo:
			bundle.putInt("load_webview", 4);
			break;
		}
		// A new fragment is built on every click, so each tap pushes its own back-stack entry.
		webFragment = new DiDoLoadWebViewFragment();
		webFragment.setArguments(bundle);
		transaction.replace(containerId, webFragment).addToBackStack(null)
		.setTransition(8192).commit();
	}

	public void initViews(View view) {
		// getFragmentManager returns the manager that holds this fragment, so the replacement goes
		// into that same container and back stack.
		fragmentManager = getFragmentManager();
		aboutLayout = (RelativeLayout) view.findViewById(R.id.rlAboutDiDo);
		conditionLayout = (RelativeLayout) view
				.findViewById(R.id.rlConditionDiDo);
		secureLayout = (RelativeLayout) view.findViewById(R.id.rlSercureDiDo);
		contactLayout = (RelativeLayout) view.findViewById(R.id.rlContactDiDo);
		responseLayout = (RelativeLayout) view
				.findViewById(R.id.rlResponeDiDo);
		
		
		aboutLayout.setOnClickListener(this);
		conditionLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		secureLayout.setOnClickListener(this);
		// The response row alone bypasses onClick, so no load_webview code exists for it.
		responseLayout.setOnClickListener(new ContactEmailClickListener(this));
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dido_condition, container, false);
		initViews(view);
		return view;
	}
}
