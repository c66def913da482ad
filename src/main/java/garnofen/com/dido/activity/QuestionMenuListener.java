/*
 * Handles taps on the question's popup menu by item id. Item 1 opens a report dialog for the
 * activity's questionId. Item 2 starts QuestionEditActivity with the question as a serializable
 * extra under "question". Item 3 asks for confirmation before deleting. The confirmation dialog's
 * buttons receive this listener, so ConfirmDeleteListener can reach the activity's deleteQuestion,
 * while CancelDialogListener only closes the dialog.
 */
package garnofen.com.dido.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import garnofen.com.dido.R;
import garnofen.com.dido.enums.ReportType;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.fragment.ReportDialogFragment;

class QuestionMenuListener implements PopupMenu.OnMenuItemClickListener {
    final AnswerActivity activity;
    private final Question question;
    QuestionMenuListener(AnswerActivity activity, Question question) {
        this.activity = activity;
        this.question = question;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                ReportDialogFragment reportQuestionDialog = new ReportDialogFragment();
                reportQuestionDialog.setReportType(ReportType.QUESTION);
                // The report uses activity.questionId, not the question held here, so both must
                // refer to the same question.
                reportQuestionDialog.setTargetId(activity.questionId);
                reportQuestionDialog.show(activity.getSupportFragmentManager(), null);
                break;
            case 2:
                Intent intent = new Intent(activity, QuestionEditActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("question", question);
                intent.putExtras(b);
                activity.startActivity(intent);
                break;
            case 3:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("DiDo");
                builder.setMessage("Bạn có chắc chắn muốn xóa câu ho\u0309i không ?");
                builder.setIcon(R.drawable.ic_launcher);
                builder.setPositiveButton("Đồng ý", new ConfirmDeleteListener(this, question));
                builder.setNegativeButton("Hu\u0309y bo\u0309", new CancelDialogListener(this));
                builder.show();
                break;
        }
        // Every path returns false, so the click is reported as not consumed; an id other than 1
        // to 3 matches no case and does nothing.
        return false;
    }
}
