/*
 * Dialog that lists report reasons stored in the local database for one kind of target and lets
 * the user submit one. The caller sets the report type and target id through the setters before
 * the view is built. initViews then loads the matching Report rows, fills the list and attaches
 * the item and submit listeners, both of which are given this fragment. submitReport starts a
 * ReportTask for the chosen report.
 */
package garnofen.com.dido.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.adapter.ReportAdapter;
import garnofen.com.dido.enums.ReportType;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.dao.ReportDao;
import garnofen.com.dido.entities.Report;
import garnofen.com.dido.utility.AppPreferences;

import java.util.ArrayList;

public class ReportDialogFragment extends DialogFragment {

    private DaoSession daoSession;
    private ReportDao reportDao;

    /**
     * Id of the reported item. It stays 0 unless setTargetId is called.
     */
    private long targetId = 0;

    /**
     * Must be set before onCreateView, because initViews switches on it and a switch on a null
     * enum throws NullPointerException.
     */
    private ReportType reportType;

    ListView reportList;
    private Button submitButton;

    ReportAdapter adapter;

    private ArrayList<Report> reports = new ArrayList<Report>();

    /**
     * Starts as an empty Report rather than null, before any row is picked.
     */
    Report selectedReport = new Report();

    ProgressDialog progressDialog;

    AppPreferences prefs;

    public void initViews(View view) {
        progressDialog = new ProgressDialog(getActivity());
        prefs = new AppPreferences(getActivity());

        daoSession = ((MyApplication) getActivity().getApplication()).getDaoSession();
        reportDao = daoSession.getReportDao();

        reportList = (ListView) view.findViewById(R.id.lvReport);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);

        // QUESTION and ANSWER share report type id 1, PLACE uses 2 and IMAGE uses 3. Any other
        // type keeps the empty list the field was created with, and the dialog shows no rows.
        switch (getReportType()) {
            case QUESTION:
                reports = (ArrayList<Report>) reportDao.queryBuilder().where(ReportDao.Properties.Report_type_id.eq(1L)).list();
                break;

            case ANSWER:
                reports = (ArrayList<Report>) reportDao.queryBuilder().where(ReportDao.Properties.Report_type_id.eq(1L)).list();
                break;

            case PLACE:
                reports = (ArrayList<Report>) reportDao.queryBuilder().where(ReportDao.Properties.Report_type_id.eq(2L)).list();
                break;

            case IMAGE:
                reports = (ArrayList<Report>) reportDao.queryBuilder().where(ReportDao.Properties.Report_type_id.eq(3L)).list();
                break;
        }

        adapter = new ReportAdapter(getActivity(), reports);
        reportList.setAdapter(adapter);

        reportList.setOnItemClickListener(new ReportItemClickListener(this));

        submitButton.setOnClickListener(new ReportSubmitClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.report_list, container, false);
        initViews(view);

        // The title bar is dropped and the window background made transparent, so only the
        // layout's own drawing shows. requestFeature must come before the dialog gets its content,
        // which DialogFragment sets after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    public ReportType getReportType() {
        return reportType;
    }

    public void setReportType(ReportType reportType) {
        this.reportType = reportType;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * Each call runs a new ReportTask with this fragment and the given report.
     */
    void submitReport(Report report) {

        new ReportTask(this, report).execute();
    }
}
