/*
 * Pages through a list of Image entities with one full-page ImageView per page. Each view is
 * filled with the image's medium-size source by an ImageLoadingHelper that belongs to the adapter.
 * instantiateItem builds and adds a page and destroyItem removes it. The page's key object is the
 * view itself, which isViewFromObject checks by identity.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import garnofen.com.dido.caching.ImageLoadingHelper;
import garnofen.com.dido.entities.Image;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Image> images;
    private ImageLoadingHelper imageLoader;

    public ImagePagerAdapter(Context context, ArrayList<Image> images) {
        this.context = context;
        this.images = images;
        // One loader serves every page this adapter creates.
        imageLoader = new ImageLoadingHelper(context);
    }
    @Override
    public Object instantiateItem(View container, int position) {

        ImageView image = new ImageView(context);

        imageLoader.displayImage(image,
                images.get(position).getMediumImage());

        ((ViewPager) container).addView(image, 0);

        // Returning the view makes it the page key, which destroyItem later casts back and
        // removes.
        return image;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

}
