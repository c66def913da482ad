/*
 * Shows thumbnails of image files named by path strings, one ImageView row per path. Rows reuse an
 * ImageViewHolder kept in the view tag. The file is decoded again at reduced resolution every time
 * getView fills a row.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import garnofen.com.dido.R;

import java.util.ArrayList;

public class ImagePathAdapter extends BaseAdapter {
    LayoutInflater inflater = null;
    Context context;
    ArrayList<String> paths;

    public ImagePathAdapter(Context context, ArrayList<String> paths){
        this.context = context;
        this.paths = paths;
    }
    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.image_item, null);
            holder = new ImageViewHolder(this);
            holder.imageView= (ImageView)convertView.findViewById(R.id.iv_image_item);
            convertView.setTag(holder);
        } else
            holder=(ImageViewHolder) convertView.getTag();
        BitmapFactory.Options bitoption=new BitmapFactory.Options();
        // A sample size of 10 shrinks each side before the pixels are loaded. Example: a 4000x3000
        // photo comes out near 400x300, or 500x375 if the decoder rounds the size to a power of
        // two. This keeps each thumbnail's memory small.
        bitoption.inSampleSize = 10;
        bitoption.inScaled = true;
        // decodeFile returns null for a missing or unreadable file, which clears the ImageView
        // instead of leaving the recycled row's old picture.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position),bitoption));
        return convertView;
    }
}
