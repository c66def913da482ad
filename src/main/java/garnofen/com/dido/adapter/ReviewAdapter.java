/*
 * Renders each Review as a row with the author's name and avatar, the date, the text, the average
 * score, an album thumbnail shown only when the album has images, and a popup menu. Each bind
 * creates new listener objects that hold this adapter together with the review, album or menu. The
 * menu's items depend on the login session read from AppPreferences: with no auth token it is
 * empty, and otherwise the author id decides which item ids are added. actionListener is public
 * and is set through setActionListener.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.caching.ImageLoadingHelper;
import garnofen.com.dido.entities.Album;
import garnofen.com.dido.entities.Review;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;
import java.util.Date;

public class ReviewAdapter extends BaseAdapter {

    Context context;
    private ArrayList<Review> reviews;
    private ImageLoadingHelper imageLoader;
    public ReviewActionListener actionListener;
    private AppPreferences session;

    public ReviewAdapter(Context c, ArrayList<Review> reviews) {
        this.context = c;
        this.reviews = reviews;
        // One image loader and one preferences object are created per adapter and reused for every
        // row.
        imageLoader = new ImageLoadingHelper(context);
        session = new AppPreferences(context);
    }

    public void setActionListener(ReviewActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public Object getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReviewViewHolder holder;

        Review review = reviews.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.review_item, null);
            holder = new ReviewViewHolder(this);

            // Init UI
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_user_name_review_item);
            // voteText shows the date, dateText the review text, contentText the score, likeImage
            // the author's avatar and avatarImage the album thumbnail.
            holder.voteText = (TextView) convertView.findViewById(R.id.tv_date_review_item);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_content_review_item);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_ave_point_review_item);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.iv_review_item);
            holder.likeImage = (ImageView) convertView.findViewById(R.id.iv_user_avatar_review_item);
            holder.menuImage = (ImageView) convertView.findViewById(R.id.iv_menu_review_item);

            convertView.setTag(holder);
        } else {
            holder = (ReviewViewHolder) convertView.getTag();
        }

        // check if present images
        Album album = review.getAlbum();
        // When the album has no images the thumbnail is set to GONE, so it takes no space; when it
        // is shown, it gets a new click listener bound to this review's album.
        if (reviews.get(position).getAlbum().getImageList().size() > 0) {
            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.avatarImage.setOnClickListener(new AlbumClickListener(this, album));
        } else {
            holder.avatarImage.setVisibility(View.GONE);
        }

        // Attach data to view
        holder.titleText.setText(review.getUser().getFirstName());
        Date tempDate = AppUtils.parseDate(review.getDate(), "yyyy-MM-dd'T'HH:mm:ss");
        String strDate = AppUtils.formatDate(tempDate, "dd/MM/yyyy");
        holder.voteText.setText("(" + strDate + ")");
        holder.dateText.setText(review.getContent());
        // The average point is formatted with one decimal, so 4.56 becomes "4.6".
        holder.contentText.setText(String.format("%.01f", review.getAvePoint()));

        imageLoader.displayImage(holder.likeImage, review.getUser().getAvatar());

        // Popup menu
        PopupMenu menu = new PopupMenu(context, holder.menuImage);
        // With no auth token the menu stays empty. Otherwise the session user id is compared with
        // the review author's id: a match adds items with ids 2 and 3, and any other author adds
        // id 1.
        if (!TextUtils.isEmpty(session.getAuthToken())) {
            if (session.getUserId() == review.getUser().getUserId()) {
                menu.getMenu().add(Menu.NONE, 2, Menu.NONE, "Sửa");
                menu.getMenu().add(Menu.NONE, 3, Menu.NONE, "Xóa");
            } else {
                menu.getMenu().add(Menu.NONE, 1, Menu.NONE, "Báo cáo");
            }

        }
        menu.setOnMenuItemClickListener(new ReviewMenuListener(this, review));
        // The menu is shown only through the listener on the menu icon; the name and the avatar
        // each get their own listener carrying the review.
        holder.menuImage.setOnClickListener(new MenuShowListener(this, menu));

        holder.titleText.setOnClickListener(new ReviewUserClickListener(this, review));
        holder.likeImage.setOnClickListener(new ReviewAvatarClickListener(this, review));

        return convertView;
    }
}
