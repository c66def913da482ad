/*
 * Shows a list of places, one row per Place. Each row has the name, a formatted address, like,
 * review and check-in counts, a one-decimal average rating and the place's original image. Rows
 * are recycled through a PlaceHolder kept in the view's tag, and images go to one
 * ImageLoadingHelper created in the constructor.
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

public class PlaceListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Place> places;
    LayoutInflater inflater = null;

    ImageLoadingHelper imageLoader;

    public PlaceListAdapter(Context context, ArrayList<Place> places) {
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
        // The inflater is fetched on every call but is used only when no recycled row is passed
        // in.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PlaceHolder holder;
        // A null convertView means a new row: inflate it, look up each view once and keep them in
        // the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.place_item, null);
            holder = new PlaceHolder(this);

            holder.placeName = (TextView) convertView
                    .findViewById(R.id.placeName);
            holder.address = (TextView) convertView
                    .findViewById(R.id.placeAddress);
            holder.likeCount = (TextView) convertView.findViewById(R.id.likeTv);
            holder.reviewCount = (TextView) convertView
                    .findViewById(R.id.commentTv);
            holder.checkinCount = (TextView) convertView
                    .findViewById(R.id.checkinTv);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.imageView1);
            holder.avgRating = (TextView) convertView.findViewById(R.id.tv_avepoint_place_item);

            convertView.setTag(holder);
        } else {
            holder = (PlaceHolder) convertView.getTag();
        }
        Place place = this.places.get(position);
        holder.placeName.setText(place.getPlaceName());
        holder.address.setText(formatAddress(place));
        holder.likeCount.setText(String.valueOf(place.getNumberOfLike()));
        holder.reviewCount.setText(String.valueOf(place.getNumberOfReview()));
        holder.checkinCount.setText(String.valueOf(place.getNumberOfCheckin()));
        // %.01f gives one decimal in the default locale, e.g. 3.76 becomes 3.8. getAveRating must
        // return a floating-point type or String.format throws.
        holder.avgRating.setText(String.format("%.01f", place.getAveRating()) + "");
        // show image
        if(imageLoader!=null) {
            // Called on every bind, recycled rows included, with this place's origin image.
            imageLoader.loadImage(holder.image, place.getOriginImage());
        }

        return convertView;
    }

    /**
     * Appends district, then city, each after a comma and only when its name is non-null.
     * getDistrict and getCity themselves must not return null. Example: address 12 Main St with
     * district D1 and a null city gives "12 Main St, D1".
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
