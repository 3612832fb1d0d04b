/*
 * Lets a host be told which BackHandledFragment is currently selected.
 */
package com.eltetor.ui.main;

public interface BackHandledInterface{
	public abstract void setSelectedFragment(BackHandledFragment selectedFragment);
}
