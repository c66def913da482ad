package garnofen.com.dido.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.ImagePagerAdapter;
import garnofen.com.dido.entities.Album;
import garnofen.com.dido.entities.Image;

import java.util.ArrayList;

/**
 * 
 * This activity will be used for showing all images in the album
 * 
 */
public class AlbumViewActivity extends Activity {

	ArrayList<Image> images = new ArrayList<Image>();
	
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.images_view);
		
		Intent albumIntent = getIntent();
		
		// Get all images of this album
		Album album = (Album)albumIntent.getSerializableExtra("albumobject");
		
		// The album comes in the "albumobject" serializable extra. Without one the pager stays empty.
		if(album != null) {
			images = album.getImageList();
			// The pager gets an adapter only when the album has at least one image. Otherwise it
			// stays empty.
			if(album.getImageList().size() > 0) {
				
				pager = (ViewPager)findViewById(R.id.vp_images_view);
				ImagePagerAdapter imageAdapter = new ImagePagerAdapter(getApplicationContext(), images);
				pager.setAdapter(imageAdapter);
			}
		}
	}
}
