/*
 * Builds the rows of an answer list for one question. getView fills a cached AnswerViewHolder for
 * each row and lays out either place tags or chosen-place tags, depending on whether the question
 * is multiple-choice. It then wires each control to a small listener class that calls back into
 * this adapter. Those listeners read the adapter's package-level fields (context, username,
 * userId, question, questionUser, listener) directly, and getView is what refreshes username and
 * userId from AppPreferences, so a row must have been bound before its listeners fire. Marking and
 * voting run as AsyncTasks that toast the outcome and call notifyDataSetChanged when they finish.
 */
package garnofen.com.dido.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.caching.ImageLoadingHelper;
import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class AnswerAdapter extends BaseAdapter {
    int[] colors = {0xAAFFFFFF, 0xAAE5E5E5};

    ProgressDialog progressDialog;
    Context context;
    /**
     * Holds the auth token from AppPreferences, not a display name. The mark and vote tasks send
     * it to AnswerService, and the row menu offers reporting only when it is non-empty.
     */
    String username = "";
    private AppPreferences session;
    private ArrayList<Answer> answers;
    private User answerUser;
    private LayoutInflater inflater = null;
    private ImageLoadingHelper imageLoader;
    /**
     * The vote label's text and colors as inflated from the layout, kept so a recycled row that
     * showed the voted state can be put back to normal.
     */
    private CharSequence defaultVoteText;
    private ColorStateList defaultVoteColors;
    Question question;
    /**
     * Current user's id, re-read on every getView and unboxed by the mark and vote tasks when they
     * call AnswerService.
     */
    Long userId;

    public AnswerAdapter(Context mContext, ArrayList<Answer> answerList, Question question) {
        this.context = mContext;
        answers = answerList;
        this.question = question;
        imageLoader = new ImageLoadingHelper(context);
    }

    /**
     * Row listeners call this without a null check, so it must be set before any row control can
     * be clicked.
     */
    AnswerActionListener listener;
    public void setListener(AnswerActionListener listener){
        this.listener = listener;
    }

    /**
     * Starts the request asynchronously; the outcome arrives later in MarkAnswerTask.onPostExecute
     * on the main thread.
     */
    public void markAnswer(Answer answer) {
        new MarkAnswerTask(this, answer).execute();
    }

    /**
     * Re-reads the token from preferences on each call and stores it in username as a side effect.
     * The result is true exactly when the token is non-empty.
     */
    public boolean isLoggedIn() {
        session = new AppPreferences(context);
        this.username = session.getAuthToken();
        if (TextUtils.isEmpty(this.username)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Author of the question, reset on each getView. MarkClickListener compares it with the
     * current user before it marks anything.
     */
    User questionUser;

    public void voteAnswer(Answer answer) {
        new VoteAnswerTask(this, answer).execute();
    }

    @Override
    public int getCount() {

        return answers.size();
    }

    @Override
    public Object getItem(int i) {

        return answers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than answers when the
        // list changes.
        return i;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        // Keeps the incoming convertView to choose between inflating and reusing, since v itself
        // is reassigned when a new row is inflated.
        final View vi = v;
        // Session data is re-read for every row so the listeners built below see the current token
        // and user id.
        session = new AppPreferences(context);
        this.username = session.getAuthToken();
        AnswerViewHolder holder;
        this.userId = session.getUser().getUserId();
        final Answer answer = answers.get(i);
        ArrayList<Place> pList = answer.getPlaces();
        ArrayList<Place> choicedList = answer.getChoices();
        final boolean isMarked = answer.isMarked();

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means there is no row to recycle. The code inflates one, looks up
        // each child once, and stores the holder in the view's tag.
        if (vi == null) {
            v = inflater.inflate(R.layout.answer_item, viewGroup, false);
            holder = new AnswerViewHolder(this);
            holder.nameText = (TextView) v
                    .findViewById(R.id.tvUserName);
            holder.placeTagLayout = (LinearLayout) v.findViewById(R.id.layoutTagPlace);
            holder.placeTagMultiLayout = (LinearLayout) v.findViewById(R.id.layoutTagPlaceMulti);
            holder.choicedPlaceText = (TextView) v.findViewById(R.id.tvChoicedPlaceTitle);
            holder.contentText = (TextView) v.findViewById(R.id.tvContentAnswer);
            holder.voteCountText = (TextView) v.findViewById(R.id.tvAnswerNumberVote);
            holder.chooseText = (TextView) v.findViewById(R.id.tvChooseAnswer);
            holder.voteText = (TextView) v.findViewById(R.id.tvVote);
            // Captured only on inflation, so it holds the layout's untouched defaults rather than
            // a previous answer's voted state.
            defaultVoteText = holder.voteText.getText();
            defaultVoteColors = holder.voteText.getTextColors();
            holder.menuImage = (ImageView) v.findViewById(R.id.imgMenu);
            holder.likeImage = (ImageView) v.findViewById(R.id.imgLikeAnswer);
            holder.isAnswerImage = (ImageView) v.findViewById(R.id.imgIsAnswer);
            holder.avatarImage = (ImageView) v.findViewById(R.id.imgAvatarAns);
            holder.locationImage = (ImageView) v.findViewById(R.id.imgLocation);
            holder.dateText = (TextView) v.findViewById(R.id.tvDate);
            v.setTag(holder);
        } else {
            holder = (AnswerViewHolder)vi.getTag();
        }
        answerUser = answer.getUser();
        questionUser = question.getUser();
        // A recycled row still carries the tags of the answer it showed before, so they are
        // removed before new ones are added.
        if (holder.placeTagLayout.getChildCount() > 0) {
            holder.placeTagLayout.removeAllViews();
        }
        // For a single-choice question, the answer's own places become tappable tags. The location
        // icon is shown only when there is at least one place; with zero places it is INVISIBLE,
        // so the row keeps its space.
        if(!question.isMultiple())
        {
            if (pList.size()!= 0){
                holder.locationImage.setVisibility(View.VISIBLE);
            }
            else {
                holder.locationImage.setVisibility(View.INVISIBLE);
            }
            holder.placeTagLayout.setVisibility(View.VISIBLE);
            holder.placeTagMultiLayout.setVisibility(View.GONE);
            for (Place p : pList) {
                TextView tv = new TextView(context);
                tv.setText(p.getPlaceName());
                tv.setTextColor(context.getResources().getColor(R.color.orange));
                AppUtils.setUnderlinedText(tv, p.getPlaceName());
                tv.setPadding(3, 0, 5, 3);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setSingleLine(true);
                // The place id travels in the view tag; PlaceTagClickListener casts it back to
                // Long to open that place.
                tv.setTag(p.getPlaceId());
                tv.setOnClickListener(new PlaceTagClickListener(this));
                holder.placeTagLayout.addView(tv);
            }
        }else
        {
            holder.locationImage.setVisibility(View.INVISIBLE);
        }

        if (holder.placeTagMultiLayout.getChildCount() > 0) {
            holder.placeTagMultiLayout.removeAllViews();
        }
        // For a multiple-choice question with at least one chosen place, the single-choice tag row
        // is hidden and the chosen places are listed instead. When there are no choices, the
        // layouts keep whatever visibility they already had.
        if (question.isMultiple() && choicedList.size() != 0) {
            holder.locationImage.setVisibility(View.GONE);
            holder.placeTagLayout.setVisibility(View.GONE);
            holder.placeTagMultiLayout.setVisibility(View.VISIBLE);
            holder.choicedPlaceText.setVisibility(View.VISIBLE);
            for (Place p : choicedList) {
                TextView tv = new TextView(context);
                tv.setText(p.getPlaceName());
                tv.setTextColor(context.getResources().getColor(R.color.orange));
                AppUtils.setUnderlinedText(tv, p.getPlaceName());
                tv.setPadding(3, 0, 5, 3);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setSingleLine(true);
                tv.setTag(p.getPlaceId());
                tv.setOnClickListener(new ChoicePlaceClickListener(this));
                holder.placeTagMultiLayout.addView(tv);
            }
        }

        holder.nameText.setText(answer.getUser().getFirstName());
        holder.contentText.setText(answer.getContentAnswer());
        holder.voteCountText.setText(String.valueOf(answer.getNumberVote()));

        imageLoader.loadImage(holder.avatarImage, answerUser.getAvatar());
        holder.nameText.setOnClickListener(new AnswerUserClickListener(this, answer));
        holder.avatarImage.setOnClickListener(new AnswerAvatarClickListener(this, answer));

        // The created date is parsed with the pattern shown and displayed as day/month/year in
        // parentheses.
        String dateStr = AppUtils.formatDate(AppUtils.parseDate(answer.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss"), "dd/MM/yyyy");
        holder.dateText.setText("(" + dateStr + ")");
        notifyDataSetChanged();

        //Menu
        PopupMenu popup = new PopupMenu(context,
                holder.menuImage);
        // A fresh popup is built on each bind, with items that depend on ownership. The answer's
        // author gets ids 2 (edit) and 3 (delete); anyone else gets id 1 (report), but only with a
        // non-empty token. AnswerMenuListener dispatches on these ids.
        final boolean isUserAnswer = AppUtils.isCurrentUser(answerUser, context);
        // Ownership is stored on the answer so the vote section below can read it through
        // isUserAnswer.
        answer.setUserAnswer(isUserAnswer);
        if (answer.isUserAnswer()) {
            popup.getMenu().add(Menu.NONE, 2, Menu.NONE, "Sửa");
            popup.getMenu().add(Menu.NONE, 3, Menu.NONE, "Xóa");
        }
        else {
            if (!TextUtils.isEmpty(username))
                popup.getMenu().add(Menu.NONE, 1, Menu.NONE, "Báo cáo");
        }

        popup.setOnMenuItemClickListener(new AnswerMenuListener(this, answer));
        holder.menuImage.setOnClickListener(new AnswerMenuShowListener(this, popup));

        // Marking state works as follows. Only the question's author, on a question not yet
        // answered, gets a clickable choose label on unmarked answers. In every other case the
        // label and badge appear only on the marked answer and are hidden on the rest.
        if (AppUtils.isCurrentUser(questionUser, context))
        {
            if (!question.isAnswer())
            {
                if (!isMarked)
                {
                    holder.chooseText.setText("Chọn Là Câu Trả Lời");
                    holder.chooseText.setOnClickListener(new MarkClickListener(this, answer));
                    holder.chooseText.setVisibility(View.VISIBLE);
                    holder.isAnswerImage.setVisibility(View.GONE);
                }
                else
                {
                    holder.chooseText.setText("Đã Chọn Là Câu Trả Lời");
                    holder.isAnswerImage.setVisibility(View.VISIBLE);
                    holder.chooseText.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                if (isMarked)
                {
                    holder.chooseText.setText("Đã Chọn Là Câu Trả Lời");
                    holder.isAnswerImage.setVisibility(View.VISIBLE);
                    holder.chooseText.setVisibility(View.VISIBLE);
                }
                if (!isMarked)
                {
                    holder.chooseText.setVisibility(View.GONE);
                    holder.isAnswerImage.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            if (isMarked)
            {
                holder.chooseText.setText("Đã Chọn Là Câu Trả Lời");
                holder.isAnswerImage.setVisibility(View.VISIBLE);
                holder.chooseText.setVisibility(View.VISIBLE);
            }
            if (!isMarked)
            {
                holder.chooseText.setVisibility(View.GONE);
                holder.isAnswerImage.setVisibility(View.GONE);
            }
        }
        // Logged-out users get a label that prompts them to log in. Other people's answers show
        // either a disabled voted state or an active vote button. The user's own answers hide the
        // label.
        if (!isLoggedIn()) {
            holder.voteText.setVisibility(View.VISIBLE);
            holder.voteText.setOnClickListener(new LoginPromptClickListener(this));
        } else if (!answer.isUserAnswer()) {
            holder.voteText.setVisibility(View.VISIBLE);
            if (answer.isVoted()) {
                holder.voteText.setText("Đã bình chọn");
                holder.voteText.setEnabled(false);
                holder.voteText.setTextColor(context.getResources().getColor(R.color.gray2));
            } else {
                // Defaults are restored because a recycled row may still show another answer's
                // disabled voted state.
                holder.voteText.setText(defaultVoteText);
                holder.voteText.setEnabled(true);
                holder.voteText.setTextColor(defaultVoteColors);
                holder.voteText.setOnClickListener(new VoteClickListener2(this, answer));
            }
        }
        else
        {
            holder.voteText.setVisibility(View.INVISIBLE);
        }

        return v;
    }

}
