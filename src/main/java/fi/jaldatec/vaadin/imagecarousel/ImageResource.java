/*
 * Pairs one image resource with an optional click listener; the carousel displays the resource and
 * calls click, which does nothing without a listener.
 */
package fi.jaldatec.vaadin.imagecarousel;

import com.vaadin.server.Resource;

public final class ImageResource {
	
	private final Resource resource;
	private ImageClickListener listener;
	
	public ImageResource(Resource resource){
		this.resource = resource;
	}
	
	public final void setListener(ImageClickListener listener){
		this.listener = listener;
	}

	final Resource getResource() {
		return resource;
	}
	
	final void click(){
		if(listener != null) listener.imageClicked();
	}
}
