/*
 * Builds one row per Choice of a poll, each with its place name as an underlined link, its vote
 * count, a progress bar scaled to the poll's total votes and a vote check box. totalVotes is
 * summed once in the constructor. After that, VoteClickListener adjusts it, along with each
 * Choice's own count and voted flag, when it calls vote or unvote. token and userId are refreshed
 * from AppPreferences on each getView call, and VoteTask and UnvoteTask send whatever values were
 * stored last.
 */
package garnofen.com.dido.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Choice;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;

public class ChoiceAdapter extends BaseAdapter {

    // ARGB row colors
    int[] colors = {-1426063361, -1427773979};
    Context context;
    private ArrayList<Choice> choices = new ArrayList<Choice>();
    private LayoutInflater inflater = null;
    /**
     * VoteTask and UnvoteTask dismiss this only when it is non-null and showing.
     */
    ProgressDialog progressDialog;
    String token = "";
    Long userId;
    private AppPreferences session;
    private User user;
    private Place place;
    private Question question;
    /**
     * Sum of num_of_votes over all choices, used as every row's progress bar maximum. Example:
     * counts 3, 5 and 2 give 10, so the middle row fills half its bar.
     */
    int totalVotes;


    public ChoiceAdapter(Context context, ArrayList<Choice> choices, Question question) {
        this.context = context;
        this.choices = choices;
        this.question = question;

        totalVotes = 0;
        for (Choice choice : choices) {
            totalVotes += choice.getNum_of_votes();
        }
    }

    public void vote(Choice choice) {
        new VoteTask(this, choice).execute();
    }

    public void unvote(Choice choice) {
        new UnvoteTask(this, choice).execute();
    }

    @Override
    public int getCount() {
        return this.choices.size();
    }

    @Override
    public Object getItem(int position) {
        return this.choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Re-read on every bind so the fields the vote tasks read follow the current session.
        session = new AppPreferences(context);
        token = session.getAuthToken();
        userId = session.getUser().getUserId();
        // tao bien luu cu phap
        ChoiceHolder holder;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row already carries its ChoiceHolder in its tag, so view lookups run only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.multichoice_item, null);
            holder = new ChoiceHolder(this);
            holder.placeName = (TextView) convertView.findViewById(R.id.tvPlaceChoice);
            holder.voteCount = (TextView) convertView.findViewById(R.id.tvNumberChoice);
            holder.selectBox = (CheckBox) convertView
                    .findViewById(R.id.cbChoice);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            convertView.setTag(holder);
        } else {
            holder = (ChoiceHolder) convertView.getTag();
        }


        Logger.debug("sum", "sum " + totalVotes);
        Choice choice = choices.get(position);
        // Max is set before progress because ProgressBar clamps progress to the current max.
        holder.progressBar.setMax(totalVotes);
        holder.progressBar.setProgress(choice.getNum_of_votes());

        user = question.getUser();
        place = choice.getPlace();

        //============ hyperlink ===============================
        holder.placeName.setTag(place);
        // The place was stored on the name view's tag so that PlaceClickListener2 can read it back
        // from the clicked view.
        AppUtils.setUnderlinedText(holder.placeName, place.getPlaceName());

        holder.placeName.setOnClickListener(new PlaceClickListener2(this));

        holder.voteCount.setText(String.valueOf(choice.getNum_of_votes()));

        // With no auth token the box is disabled and prompts for login. With a token, voting is
        // blocked when AppUtils.isCurrentUser matches the question's user. Otherwise the box shows
        // isIs_user_voted and toggles the vote.
        if (!TextUtils.isEmpty(token)) {
            if (AppUtils.isCurrentUser(user, context)) {
                holder.selectBox.setEnabled(false);
                holder.selectBox.setOnClickListener(new VoteDisabledListener(this));
            } else {
                holder.selectBox.setEnabled(true);
                holder.selectBox.setChecked(choice.isIs_user_voted());
                holder.selectBox.setOnClickListener(new VoteClickListener(this, choice));
            }
        } else {
            holder.selectBox.setEnabled(false);
            holder.selectBox.setOnClickListener(new LoginRequiredListener(this));
        }
        return convertView;
    }

}
