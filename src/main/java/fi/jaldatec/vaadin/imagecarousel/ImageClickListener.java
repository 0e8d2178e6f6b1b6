/*
 * Callback run on the server when its image is clicked.
 */
package fi.jaldatec.vaadin.imagecarousel;

public interface ImageClickListener {
	public void imageClicked();
}
