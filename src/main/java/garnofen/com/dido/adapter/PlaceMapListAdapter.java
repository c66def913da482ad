/*
 * Builds the rows of the place list shown with the map. Each Place gets its name, a formatted
 * address, like, review and check-in counts, a one-decimal average rating and its thumbnail. A
 * PlaceMapHolder in each row's tag lets recycled rows reuse their looked-up views. One
 * ImageLoadingHelper made in the constructor loads every row's thumbnail.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.caching.ImageLoadingHelper;
import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

public class PlaceMapListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Place> places;
    LayoutInflater inflater = null;

    ImageLoadingHelper imageLoader;

    public PlaceMapListAdapter(Context context, ArrayList<Place> places) {
        this.context = context;
        this.places = places;

        imageLoader = new ImageLoadingHelper(context);
    }

    @Override
    public int getCount() {
        return this.places.size();
    }

    @Override
    public Object getItem(int position) {
        return this.places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched on every call, though it is used only when a new row must be inflated.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PlaceMapHolder holder;
        // Only a new row is inflated from place_item_map_list and has its views found. Recycled
        // rows take their holder from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.place_item_map_list, null);
            holder = new PlaceMapHolder(this);

            holder.placeName = (TextView) convertView
                    .findViewById(R.id.tv_place_name_place_item_map_list);
            holder.address = (TextView) convertView
                    .findViewById(R.id.tv_place_address_place_item_map_list);
            holder.likeCount = (TextView) convertView.findViewById(R.id.tv_like_count_place_item_map_list);
            holder.reviewCount = (TextView) convertView
                    .findViewById(R.id.tv_review_count_place_item_map_list);
            holder.checkinCount = (TextView) convertView
                    .findViewById(R.id.tv_checkin_count_place_item_map_list);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_place_item_map_list);
            holder.avgRating = (TextView) convertView.findViewById(R.id.tv_avepoint_place_item_map_list);
            convertView.setTag(holder);
        } else {
            holder = (PlaceMapHolder) convertView.getTag();
        }

        Place place = this.places.get(position);
        holder.placeName.setText(place.getPlaceName());
        holder.address.setText(formatAddress(place));
        holder.likeCount.setText(String.valueOf(place
                .getNumberOfLike()));
        holder.reviewCount.setText(String.valueOf(place
                .getNumberOfReview()));
        holder.checkinCount.setText(String.valueOf(place
                .getNumberOfCheckin()));
        // One decimal in the default locale, e.g. 4.25 gives 4.3. getAveRating must return a
        // floating-point type or String.format throws.
        holder.avgRating.setText(String.format("%.01f", place.getAveRating()) + "");
        if (imageLoader != null) {
            // Unlike PlaceListAdapter, which loads the origin image, this row loads the thumbnail,
            // and it does so on every bind.
            imageLoader.loadImage(holder.image, place.getThumbnail());
        }

        return convertView;
    }

    /**
     * Adds ", district" and then ", city" only when each name is non-null; the district and city
     * objects must exist. Example: "5 Lake Rd" with city Hanoi and no district name gives "5 Lake
     * Rd, Hanoi".
     */
    private String formatAddress(Place place) {
        String fullAddress = place.getPlaceAddress();
        if (place.getDistrict().getDistrict() != null) {
            fullAddress += ", " + place.getDistrict().getDistrict();
        }
        if(place.getCity().getCity() != null) {
            fullAddress += ", " + place.getCity().getCity();

        }
        return fullAddress;
    }
}
