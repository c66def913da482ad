package com.cydero.interfaces;

/**
 * Receives the id of the selected options menu item.
 */
public interface IMenuItemClick {
	/**
	 * Menu item click event
	 *
	 * @param menuID the menuId of item to set
	 */
	public void OnMenuItemClick(int menuID);
}
