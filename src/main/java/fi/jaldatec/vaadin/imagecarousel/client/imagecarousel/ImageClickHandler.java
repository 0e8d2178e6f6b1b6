/*
 * Client-side callback receiving the index of the clicked large image.
 */
package fi.jaldatec.vaadin.imagecarousel.client.imagecarousel;

interface ImageClickHandler {
	public void imageClicked(int index);
}
