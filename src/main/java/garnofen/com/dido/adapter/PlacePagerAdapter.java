/*
 * Pages through Place entities, inflating a new card for each page. The card shows the place's
 * name, an address line built from the place, district and city, and the original image loaded
 * through ImageLoadingHelper. Each card gets a PlaceClickListener bound to its place, so a tap
 * opens that place's detail screen. A page's key is its root view, added in instantiateItem and
 * removed in destroyItem.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.caching.ImageLoadingHelper;
import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

public class PlacePagerAdapter extends PagerAdapter{

    ArrayList<Place> places;
    /**
     * Package-private because PlaceClickListener starts activities from it.
     */
    Context context;
    ImageLoadingHelper imageLoader;

    public PlacePagerAdapter(Context context,ArrayList<Place> places)
    {
        this.context = context;
        this.places = places;
        imageLoader = new ImageLoadingHelper(context);
    }

    @Override
    public Object instantiateItem(View container, int position) {

        // Final so that the card's listener stays bound to this place.
        final Place place = places.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);

        View layout = inflater.inflate(R.layout.place_item_view_flipper_home, null);

        String address;

        TextView placeNameTv = (TextView) layout.findViewById(R.id.hotPlaceNameTv);
        TextView placeDetailTv = (TextView) layout.findViewById(R.id.hotPlaceAddressTv);
        ImageView placeImageIv = (ImageView) layout.findViewById(R.id.imgHomeVfPlace);

        placeNameTv.setText(place.getPlaceName());
        // District and city names are added only when present, each after a comma. Example:
        // address "A", district "B" and a null city give "A, B". getDistrict() and getCity() must
        // not return null; only the names inside them are checked.
        address = place.getPlaceAddress();

        if(place.getDistrict().getDistrict()!=null){
            address += ", " + place.getDistrict().getDistrict();
        }

        if(place.getCity().getCity()!=null){
            address += ", " + place.getCity().getCity();
        }

        imageLoader.displayImage(placeImageIv, place.getOriginImage());

        placeDetailTv.setText(address);

        // The whole card is the tap target, not just the image.
        layout.setOnClickListener(new PlaceClickListener(this,place));

        ((ViewPager) container).addView(layout,0);

        return layout;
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
        return places.size();
    }

}
