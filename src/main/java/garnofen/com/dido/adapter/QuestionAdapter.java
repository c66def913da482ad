/*
 * Renders each Question as a list row with its author, creation date, title, like and answer
 * counts, location and five two-state icons. getView reuses recycled rows through a
 * QuestionViewHolder kept in the view's tag, then rebinds every field from the Question at that
 * position. The location line combines the question's city with its districts joined by commas.
 * The date is reparsed from the stored timestamp and shown as day/month/year.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;
import java.util.Date;

public class QuestionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Question> questions;

    private LayoutInflater inflater = null;

    public QuestionAdapter(Context c, ArrayList<Question> questions) {
        this.context = c;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        QuestionViewHolder holder = null;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated and its twelve child views are found once; recycled rows get them
        // from the holder in the tag.
        if (convertView == null) {

            // inflate the layout
            convertView = inflater.inflate(R.layout.question_item, null);

            // well set up the ViewHolder
            holder = new QuestionViewHolder(this);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tvUserName);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tvQuestionTitle);
            holder.likeCountView = (TextView) convertView
                    .findViewById(R.id.tvQuestionNumberLike);
            holder.commentCountView = (TextView) convertView
                    .findViewById(R.id.tvQuestionNumberComment);
            holder.cityView = (TextView) convertView.findViewById(R.id.tvCity);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.imgAvatar);
            holder.answeredView = (ImageView) convertView
                    .findViewById(R.id.imgIsAnswer);
            holder.multipleView = (ImageView) convertView
                    .findViewById(R.id.imgIsMultiple);
            holder.closedView = (ImageView) convertView
                    .findViewById(R.id.imgIsClosed);
            holder.likeView = (ImageView) convertView
                    .findViewById(R.id.imgLike);
            holder.commentIconView = (ImageView) convertView
                    .findViewById(R.id.imgComment);

            // store the holder with the view.
            convertView.setTag(holder);
        } else {
            holder = (QuestionViewHolder) convertView.getTag();
        }

        // The Question is read by position from the same list that getCount sizes, so the position
        // is in range for every row the widget asks for.
        Question question = questions.get(position);

        String district = "";

        // The districts are joined in order, so districts A then B give "A, B". With no districts
        // the string stays empty.
        for (District venueDistrict : question.getDistricts()) {
            district = TextUtils.isEmpty(district) ? venueDistrict.getDistrict() : district + ", " + venueDistrict.getDistrict();
        }

        User user = question.getUser();

        // The name and avatar are set from the question's user, and cleared when it has none.
        if (user != null) {
            holder.nameView.setText(user.getFirstName());

            // load avatar
            AppUtils.loadSmallImage(holder.avatarView, context, user.getAvatar());
        } else {
            holder.nameView.setText("");
            holder.avatarView.setImageDrawable(null);
        }

        holder.titleView.setText(question.getTitle());
        holder.likeCountView.setText(String.valueOf(question.getNumberOfLike()));
        // The comment counter shows the number of answers.
        holder.commentCountView.setText(String.valueOf(question.getNumberOfAnswer()));
        // With no districts only the city is shown; otherwise it is the city, a spaced dash and
        // the district list, so city X with districts A and B gives "X - A, B". question.getCity()
        // is dereferenced in both branches, so every question needs a city.
        if (TextUtils.isEmpty(district)) {
            holder.cityView.setText(question.getCity().getCity());
        } else {
            holder.cityView.setText(question.getCity().getCity() + " - " + district);
        }

        // createAt is parsed as year-month-day, a literal T, then hour:minute:second; it is
        // reformatted to day/month/year and wrapped in parentheses.
        Date tempDate = AppUtils.parseDate(question.getCreateAt(), "yyyy-MM-dd'T'HH:mm:ss");
        String strDate = AppUtils.formatDate(tempDate, "dd/MM/yyyy");

        holder.dateView.setText("(" + strDate + ")");

        // Each of the five flags picks one of two drawables, and both branches set an image, so a
        // recycled row never keeps the previous question's icon.
        if (question.isAnswer()) {
            holder.answeredView.setImageResource(R.drawable.answered);
        } else {
            holder.answeredView.setImageResource(R.drawable.not_answer);
        }

        if (!question.isMultiple()) {
            holder.multipleView.setImageResource(R.drawable.not_multi_choice);
        } else {
            holder.multipleView.setImageResource(R.drawable.multi_choice);
        }

        if (question.isClosed()) {
            holder.closedView.setImageResource(R.drawable.closed);
        } else {
            holder.closedView.setImageResource(R.drawable.not_closed);
        }

        // likeView and commentIconView follow isUserLiked and isUserAnswered, while the counters
        // above show totals.
        if (question.isUserLiked()) {
            holder.likeView.setImageResource(R.drawable.liked_icon);
        } else {
            holder.likeView.setImageResource(R.drawable.like_icon);
        }

        if (question.isUserAnswered()) {
            holder.commentIconView.setImageResource(R.drawable.comment_icon_checked);
        } else {
            holder.commentIconView.setImageResource(R.drawable.comment_icon);
        }

        return convertView;
    }
}
