/*
 * Shows the images passed in the "albumobject" extra as swipeable pages in a ViewPager.
 */
package garnofen.com.dido.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.ImagePagerAdapter;
import garnofen.com.dido.entities.Image;

import java.util.ArrayList;

public class ImageViewActivity extends Activity{
	private ViewPager pager;
	private ArrayList<Image> images;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_view);
		
		// The extra must be an ArrayList; the cast checks only the list type at runtime, not that
		// its elements are Image.
		images = (ArrayList<Image>)getIntent().getSerializableExtra("albumobject");
		pager = (ViewPager)findViewById(R.id.vp_images_view);
		ImagePagerAdapter adapter = new ImagePagerAdapter(getApplicationContext(), images);
		pager.setAdapter(adapter);
	}
}
