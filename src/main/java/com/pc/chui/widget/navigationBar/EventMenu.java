/*
 * Event payload whose id becomes the fifth tab button's next-focus-down target.
 */
package com.pc.chui.widget.navigationBar;

public class EventMenu {
	public int id;
	
	public EventMenu(int id){
		this.id = id;
	}

}
