/*
 * Hosts DiDoConditionFragment in the frContain container of the about_dido layout, putting a new
 * instance there each time the activity is created.
 */
package garnofen.com.dido.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import garnofen.com.dido.R;
import garnofen.com.dido.fragment.DiDoConditionFragment;

public class DiDoCondition extends SherlockFragmentActivity {
	/**
	 * FragmentManeger Instance
	 */
	private FragmentManager fragmentManager;
	/**
	 * Fragment Class Instance
	 */
	private Fragment fragment;
	/**
	 * Container's Id
	 */
	private int containerId = R.id.frContain;
	/**
	 * Fragment Tag
	 */
	private final String fragmentTag = "DiDoCondition";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about_dido);
		fragmentManager=getSupportFragmentManager();

		fragment=fragmentManager.findFragmentById(containerId);

		fragment=new DiDoConditionFragment();
		// Pops back-stack entries up to and including the one named by fragmentTag, then replaces
		// the container content with a new fragment under that same tag.
		fragmentManager.popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(containerId, fragment, fragmentTag);
		ft.commit();
	}
}
