package garnofen.com.dido.enums;

/**
 * What a report is about; ReportDialogFragment picks its list of reasons from it.
 */
public enum ReportType {
	QUESTION, ANSWER, PLACE, IMAGE
}
