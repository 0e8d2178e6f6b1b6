/*
 * Thumbnail image that, when clicked, selects its fixed index in the owning widget. It keeps the
 * URL it was created with, which setImages compares to detect a changed image list.
 */
package fi.jaldatec.vaadin.imagecarousel.client.imagecarousel;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Image;

final class Thumb extends Image{
	
	private final String originalUrl;

	public Thumb(final int index, String url, final ImageCarouselWidget widget) {
		addStyleName("thumbimage");
		setUrl(url);
		originalUrl = url;
		addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				widget.selectImage(index);
			}
		});
	}
	
	public String getOriginalURL(){
		return originalUrl;
	}
}
