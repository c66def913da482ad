/*
 * Toggles the current user's vote on one choice. It starts the matching request through
 * ChoiceAdapter and, without waiting for it, updates the choice's count, its voted flag and the
 * adapter's total, then redraws.
 */
package garnofen.com.dido.adapter;

import android.view.View;

import garnofen.com.dido.entities.Choice;

class VoteClickListener implements View.OnClickListener {
    final ChoiceAdapter adapter;
    private final Choice choice;

    VoteClickListener(ChoiceAdapter choiceAdapter, Choice choice) {
        this.adapter = choiceAdapter;
        this.choice = choice;
    }

    @Override
    public void onClick(View view) {

        // Example: a voted choice at 4 votes of 10 total drops to 3 of 9, and its box unchecks on
        // the redraw.
        if (choice.isIs_user_voted()) {
            adapter.unvote(choice);

            choice.setNum_of_votes(choice.getNum_of_votes() - 1);
            choice.setIs_user_voted(false);

            adapter.totalVotes = adapter.totalVotes - 1;
            adapter.notifyDataSetChanged();

        } else {
            adapter.vote(choice);

            choice.setNum_of_votes(choice.getNum_of_votes() + 1);
            choice.setIs_user_voted(true);

            adapter.totalVotes = adapter.totalVotes + 1;
            adapter.notifyDataSetChanged();

        }
    }
}
