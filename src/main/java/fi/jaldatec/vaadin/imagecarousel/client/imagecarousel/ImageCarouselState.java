/*
 * Settings sent from server to client: strip height percent (default 25), image count, and
 * rotation delay (0 means no rotation). It also holds strip visibility and two wheel-scroll
 * switches, both on by default.
 */
package fi.jaldatec.vaadin.imagecarousel.client.imagecarousel;

import com.vaadin.shared.AbstractComponentState;

/**
 * Shared state for Imagecarousel component.
 */
public class ImageCarouselState extends AbstractComponentState {
	
	private static final long serialVersionUID = 5435094856673836706L;

	public int stripHeight = 25;
	
	public int images = 0;
	
	public int rotateDelayMillis = 0;
	
	public boolean stripVisible = true;
	
	public boolean presentationAreaMouseScroll = true;
	
	public boolean imageStripMouseScroll = true;
}
