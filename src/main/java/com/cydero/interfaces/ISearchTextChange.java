package com.cydero.interfaces;

/**
 * Receives the search view text each time it changes.
 */
public interface ISearchTextChange {
	/**
	 * Search text change event
	 *
	 * @param text the text of searchView to set
	 */
	public void OnTextChange(String text);
}
