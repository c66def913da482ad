/*
 * Enumerates three kinds of item, PLACE, QUESTION and ANSWER, with no fields or methods.
 */
package garnofen.com.dido.activity;

public enum TrackableType {
    PLACE, QUESTION, ANSWER;
}
