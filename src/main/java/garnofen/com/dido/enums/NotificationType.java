package garnofen.com.dido.enums;

/**
 * The pushed actions, named as the upper-cased "action" of a push message.
 */
public enum NotificationType {
	QUESTION_LIKED, QUESTION_ANSWERED, ANSWER_VOTED, ANSWER_MARKED
}
