/*
 * Lists UserActivity entries as three-line rows: who acted, what the action was, and what it was
 * done to. getView fills in the owner's first name or a fixed fallback, the action text from
 * AppUtils.getActionText, and the trackable's title, extended with the rate point when one is
 * present. setCustomCount lets the caller make getCount report a chosen number instead of the list
 * size.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.UserActivity;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class UserActivityAdapter extends BaseAdapter {

    private Context context;
    int[] highlightColors = {0xAAFFFFFF,0xAAE5E5E5};
    //The data sourse
    private ArrayList<UserActivity> activities;
    private LayoutInflater inflater = null;


    private boolean useCustomCount = false;
    private int customCount = 0;

    /**
     * With state true, getCount returns newCount. With false, newCount is stored but ignored and
     * the list size is used again. Example: with 10 activities, setCustomCount(true, 3) shows
     * positions 0 to 2. newCount must not exceed activities.size(), because getView and getItem
     * look up the list by position.
     */
    public void setCustomCount(boolean state, int newCount) {
        this.useCustomCount = state;
        this.customCount = newCount;
    }

    @Override
    public int getCount() {
        return (useCustomCount) ? customCount : activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //Constructor

    public UserActivityAdapter(Context context,ArrayList<UserActivity> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A given convertView brings its TextHolder in the tag, so the three views are looked up
        // only when a row is first inflated.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TextHolder textHolder;

        if (convertView == null) {
            convertView    = inflater.inflate(R.layout.activity_item, null);
            textHolder = new TextHolder(this);

            textHolder.title    = (TextView) convertView.findViewById(R.id.tvOwner);
            textHolder.subtitle = (TextView) convertView.findViewById(R.id.tvAction);
            textHolder.detail    = (TextView) convertView.findViewById(R.id.tvTrakable);

            convertView.setTag(textHolder);

        } else {
            textHolder = (TextHolder) convertView.getTag();
        }

        UserActivity item = (UserActivity)activities.get(position);

        // A missing owner and an empty first name fall back to the same fixed label.
        // TextUtils.isEmpty also treats null as empty.
        if(item.getOwner()!=null) {
            if (!TextUtils.isEmpty(item.getOwner().getFirstName())) {
                textHolder.title.setText(item.getOwner().getFirstName());
            } else {
                textHolder.title.setText("DiDo User");
            }
        }else{
            textHolder.title.setText("DiDo User");
        }

        textHolder.subtitle.setText(AppUtils.getActionText(item.getAction()));

        // Every branch writes the detail text, so a recycled row never keeps the previous item's
        // trackable.
        if(item.getTrackable()!=null){
            textHolder.detail.setText(item.getTrackable().getTitle());

            // When a rate point is present, the plain title is replaced by the title followed by a
            // fixed phrase and the point.
            if(!TextUtils.isEmpty(item.getRatepoint())){
                textHolder.detail.setText(item.getTrackable().getTitle()+" với số điểm là "+item.getRatepoint());
            }


        }else{
            textHolder.detail.setText("");
        }
        //Animate
        textHolder.detail.setSelected(true);


        return convertView;
    }
}
