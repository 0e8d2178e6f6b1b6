/*
 * Server-side carousel component. It keeps an ordered list of ImageResource objects, publishes
 * each one's resource under a numbered key, and puts the image count in shared state. Rotation
 * delay, wheel scrolling, and strip visibility and height also reach the client through that
 * state. Clicks come back over server RPC as an index into the same list and are passed to that
 * resource's listener, so the numbered keys and the count must match what the connector reads to
 * rebuild its URL list.
 */
package fi.jaldatec.vaadin.imagecarousel;

import com.vaadin.ui.AbstractComponent;

import fi.jaldatec.vaadin.imagecarousel.client.imagecarousel.ImageCarouselServerRpc;
import fi.jaldatec.vaadin.imagecarousel.client.imagecarousel.ImageCarouselState;

import java.security.InvalidParameterException;
import java.util.LinkedList;
import java.util.List;

/**
 * Server side component for the ImageCarouselWidget.
 */
public class ImageCarousel extends AbstractComponent {
	
	private static final long serialVersionUID = -7859208323239493141L;
	
	private ImageCarouselServerRpc rpc = new ImageCarouselServerRpc() {
		
		private static final long serialVersionUID = -2235650161342869535L;

		@Override
		public void clicked(int imageIndex) {
			// The index is a position in images as sent by the client; a value outside the list
			// makes get throw.
			ImageResource clickedResource = images.get(imageIndex);
			clickedResource.click();
		}
	};
	
	private ImageStrip strip;

    public ImageCarousel() {
        registerRpc(rpc);
        strip = new ImageStrip();
        images = new LinkedList<ImageResource>();
        
        setHeight("400px");
        setWidth("600px");
    }
    
    /**
     * Kept in insertion order; list position is both the resource key suffix and the click index.
     */
    private List<ImageResource> images;
    
    public final void addImages(List<ImageResource> resources){
    	if(resources == null) throw new NullPointerException("Resources object can not be null");
    	images.addAll(resources);
    	setResources();
    }
    
    public final void addImage(ImageResource resource){
    	if(resource == null) throw new NullPointerException("Resource object can not be null");
    	images.add(resource);
    	setResources();
    }
    
    private void setResources(){
    	int i = 0;
    	for(ImageResource res : images){
    		// Every key is registered again on each add, so after a third image the keys
    		// ic_image_0 to ic_image_2 exist and images becomes 3.
    		setResource("ic_image_" + (i++), res.getResource());
    	}
    	getState().images = images.size();
    }

    public void setMouseScroll(boolean enabled){
    	getState().presentationAreaMouseScroll = enabled;
    }
    
    @Override
    public ImageCarouselState getState() {
        return (ImageCarouselState) super.getState();
    }
    
    public final void setRotateDelayMillis(int rotateDelayMillis){
    	// Zero is accepted and leaves rotation off, since the widget schedules its timer only for
    	// a positive delay.
    	if(rotateDelayMillis < 0) throw new InvalidParameterException("Rotate delay may not be negative");
    	getState().rotateDelayMillis = rotateDelayMillis;
    }
    
    public final ImageStrip getImageStrip(){
    	return strip;
    }
    
    public final class ImageStrip{
    	
    	public final void setVisible(boolean visible){
    		getState().stripVisible = visible;
    	}
    	
    	public void setMouseScroll(boolean enabled){
    		getState().imageStripMouseScroll = enabled;
    	}
    	
    	public final void setHeight(int height){
    		// Percent of the component height; the widget gives the picture area the rest, e.g. 25
    		// leaves 75.
    		if(height < 0 || height > 100) throw new InvalidParameterException("Height must be between 0 and 100");
    		getState().stripHeight = height;
    	}
    }
}
