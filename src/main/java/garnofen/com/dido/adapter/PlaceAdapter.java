/*
 * Feeds a list widget with one row per Place, showing its name, address, like count, review count,
 * average rating and thumbnail. getView reuses a recycled row when it is given one, reading the
 * PlaceViewHolder from the row's tag instead of looking up the child views again. setLimit can cap
 * how many rows the widget asks for, so only the first places in the list are shown.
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
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class PlaceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Place> places;
    int[] colors = { 0xAAFFFFFF, 0xAAE5E5E5 };

    private LayoutInflater inflater = null;
    /**
     * When limited is true, getCount reports limit instead of the list size; both start off, so
     * the full list shows by default.
     */
    private boolean limited = false;
    private int limit = 0;

    public PlaceAdapter(Context c, ArrayList<Place> places) {
        this.context = c;
        this.places = places;
    }

    public void setLimit(boolean mLimited, int item) {
        this.limited = mLimited;
        this.limit = item;
    }

    @Override
    public int getCount() {
        // Example: with 10 places, setLimit(true, 3) makes the widget ask for positions 0 to 2
        // only, while setLimit(false, 3) ignores the 3 and reports 10.
        return limited ? limit : places.size();
    }

    @Override
    public Object getItem(int position) {
        return places.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PlaceViewHolder holder = null;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated and its six child views are found once; the holder stored in the
        // tag lets recycled rows skip these lookups.
        if (convertView == null) {

            // inflate the layout
            convertView = inflater.inflate(R.layout.place_tag_item, null);

            // well set up the ViewHolder
            holder = new PlaceViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvPlaceName);
            holder.addressView = (TextView) convertView.findViewById(R.id.tvPlaceAddr);
            holder.likeCountView = (TextView) convertView.findViewById(R.id.tvPlaceNumberLike);
            holder.commentCountView = (TextView) convertView.findViewById(R.id.tvPlaceNumberComment);
            holder.pointView = (TextView) convertView.findViewById(R.id.tvPlacePoint);
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.imgPlace);

            // store the holder with the view.
            convertView.setTag(holder);
        } else {
            holder = (PlaceViewHolder) convertView.getTag();
        }

        // Every field is set on each call, whether the row is new or recycled, so no text from the
        // row's previous place survives.
        Place place = places.get(position);

        holder.nameView.setText(place.getPlaceName());
        holder.addressView.setText(place.getPlaceAddress());
        holder.likeCountView.setText(String.valueOf(place.getNumberOfLike()));
        holder.commentCountView.setText(String.valueOf(place.getNumberOfReview()));
        holder.pointView.setText(String.valueOf(place.getAveRating()));

        AppUtils.loadImage(holder.thumbnailView, context, place.getThumbnail());

        return convertView;
    }
}
