/*
 * Client counterpart of ImageCarousel. It creates the widget and forwards the widget's image
 * clicks to the server as RPC calls carrying the image index. On each state change it rebuilds the
 * image URL array from the numbered resource keys and pushes all settings into the widget, whose
 * own change check keeps an unchanged URL list from resetting the selection.
 */
package fi.jaldatec.vaadin.imagecarousel.client.imagecarousel;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Widget;
import com.vaadin.client.communication.RpcProxy;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.ui.AbstractComponentConnector;
import com.vaadin.shared.ui.Connect;

import fi.jaldatec.vaadin.imagecarousel.ImageCarousel;

/**
 * Client side connector for the Imagecarousel widget
 */
@Connect(ImageCarousel.class)
public class ImageCarouselConnector extends AbstractComponentConnector{

	private static final long serialVersionUID = 1507187323434237907L;

    /**
     * Proxy for sending image clicks to the server side.
     */
    ImageCarouselServerRpc rpc = RpcProxy.create(ImageCarouselServerRpc.class, this);

    /**
     * Default constructor.
     */
    public ImageCarouselConnector() {
       // getWidget here causes createWidget to run, so the click handler is attached before any
       // state arrives.
       getWidget().setImageClickHandler(new ImageClickHandler() {
		
		@Override
		public void imageClicked(int index) {
			rpc.clicked(index);
		}
	});
    }

    @Override
    protected Widget createWidget() {
        return GWT.create(ImageCarouselWidget.class);
    }

    @Override
    public ImageCarouselWidget getWidget() {
        return (ImageCarouselWidget) super.getWidget();
    }

    @Override
    public ImageCarouselState getState() {
        return (ImageCarouselState) super.getState();
    }

    @Override
    public void onStateChanged(StateChangeEvent stateChangeEvent) {
        super.onStateChanged(stateChangeEvent);
        
        ImageCarouselState state = getState();
		ImageCarouselWidget widget = getWidget();
		String[] urls = new String[state.images];
		for(int i = 0; i < urls.length; i++){
			// The keys mirror ImageCarousel.setResources; with images = 3 this reads ic_image_0 to
			// ic_image_2.
			urls[i] = getResourceUrl("ic_image_" + i);
		}
		// A hidden strip is passed as height 0, which the widget treats as hiding the strip and
		// giving the picture area full height.
		widget.setStripHeight(state.stripVisible ? state.stripHeight : 0);
		widget.setRotateDelayMillis(state.rotateDelayMillis);
		widget.setImages(urls);
		widget.setMouseWheelScroll(state.presentationAreaMouseScroll, state.imageStripMouseScroll);
    }
}
