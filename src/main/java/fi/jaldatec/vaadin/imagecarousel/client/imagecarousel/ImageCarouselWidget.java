/*
 * Client widget showing one large picture with previous and next buttons, above a strip of
 * thumbnails, advancing on a timer when the delay is positive. Buttons, mouse wheel, timer ticks
 * and thumbnail clicks all go through selectImage. selectImage wraps the index, shows the picture,
 * moves the "selected" style and restarts the timer. setImages rebuilds the thumbnails only when
 * the URL list differs and then selects the first one. Clicks on the large picture go to the
 * registered handler with the selected index.
 */
package fi.jaldatec.vaadin.imagecarousel.client.imagecarousel;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseWheelEvent;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PushButton;

/**
 * Client side widget showing a large image with a strip of thumbnails below it.
 */
public class ImageCarouselWidget extends FlowPanel {
	
	public static final String CLASSNAME = "imagecarousel";
	
	private PushButton changeLeft;
	private PushButton changeRight;
	private Image imageElement;
	private FlowPanel imagePanel;
	private ImageStrip imageStrip;
	private Timer imageRotateTimer;
	private ImageClickHandler clickHandler;
	
	/**
	 * Zero disables automatic rotation.
	 */
	private int rotateDelayMillis = 0;
	
	private Image selectedImage = null;
	/**
	 * Position in currentImages, which matches the server's list index.
	 */
	private int selectedImageIndex = 0;
	
	//for checking if images have changed.
	private Thumb[] currentImages;
	
	private boolean mouseWheelScroll = true;

	public ImageCarouselWidget() {
		setStyleName(CLASSNAME);
		
		changeLeft = new PushButton();
		changeLeft.setStyleName("left");
		changeLeft.addStyleName("scrollbutton");
		changeLeft.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				selectImage(selectedImageIndex - 1);
			}
		});
		changeRight = new PushButton();
		changeRight.setStyleName("right");
		changeRight.addStyleName("scrollbutton");
		changeRight.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				selectImage(selectedImageIndex + 1);
			}
		});
		
		imageElement = new Image();
		imageElement.addStyleName("largeimage");
		imageElement.addClickHandler(new PresentationImageClickHandler());
		FlowPanel imageWrapper = new FlowPanel();
		imageWrapper.setStyleName("imagewrap");
		imageWrapper.add(imageElement);
		
		imagePanel = new FlowPanel();
		imagePanel.add(changeLeft);
		imagePanel.add(imageWrapper);
		imagePanel.add(changeRight);
		
		imagePanel.addStyleName("imagearea");
		imagePanel.addDomHandler(new ScrollHandler(), MouseWheelEvent.getType());
		
		add(imagePanel);
		
		imageStrip = new ImageStrip();
		add(imageStrip);
		
		imageRotateTimer = new RotationTimer();
		// With the initial delay of 0 this only cancels a timer that was never scheduled.
		setRotate();
	}
	
	private final class PresentationImageClickHandler implements ClickHandler{

		@Override
		public void onClick(ClickEvent event) {
			// Nothing is sent without a handler or before any image has been selected.
			if(clickHandler != null && selectedImage != null) clickHandler.imageClicked(selectedImageIndex);
		}
		
	}
	
	private final class ScrollHandler implements MouseWheelHandler{
		@Override
		public void onMouseWheel(MouseWheelEvent event) {
			if(!mouseWheelScroll) return;
			// Wheel up steps back; wheel down, and a zero delta, step forward.
			if(event.getDeltaY() < 0){
				selectImage(selectedImageIndex - 1);
			}else{
				selectImage(selectedImageIndex + 1);
			}
			// Stops the page itself from scrolling while the wheel drives the carousel.
			event.preventDefault();
		}
	}
	
	private final class RotationTimer extends Timer{
		public void run() {
			selectImage(selectedImageIndex + 1);
		};
	}
	
	final void setImageClickHandler(ImageClickHandler handler){
		this.clickHandler = handler;
	}
	
	final void setMouseWheelScroll(boolean presentationAreaEnabled, boolean imageStripEnabled){
		this.mouseWheelScroll = presentationAreaEnabled;
		imageStrip.setMouseWheelScroll(imageStripEnabled);
	}
	
	final void setStripHeight(int newHeight){
		// Zero or less hides the strip and gives the picture area full height; otherwise e.g. 25
		// gives the strip 25% and the picture 75%.
		if(newHeight <= 0){
			imageStrip.setVisible(false);
			imagePanel.setHeight("100%");
		}else{
			int imagePanelHeight = 100 - newHeight;
			
			imageStrip.setVisible(true);
			imageStrip.setHeight("" + newHeight + "%");
			imagePanel.setHeight("" + imagePanelHeight + "%");
		}
	}
	
	final void setImages(String[] urls){
		// Same length and every original URL equal means nothing changed, so the thumbnails and
		// the current selection stay as they are.
		if(currentImages != null && currentImages.length == urls.length){
			boolean changed = false;
			for(int i = 0; i < urls.length; i++){
				if(!currentImages[i].getOriginalURL().equals(urls[i])){
					changed = true;
					break;
				}
			}
			 if(!changed) return;
		}
		
		currentImages = new Thumb[urls.length];
		
		for(int i = 0; i < urls.length; i++){
			currentImages[i] = new Thumb(i, urls[i], this);
		}
		
		imageStrip.setImages(currentImages);
		// A new list always restarts at the first image.
		selectImage(0);
	}
	
	final void selectImage(int index){
		// Indexes wrap around, so stepping past the last image goes to the first and stepping
		// before the first goes to the last, e.g. -1 becomes 11 with 12 images. An empty list has
		// nothing to select.
		if(currentImages.length == 0) return;
		if(index >= currentImages.length) index = 0;
		if(index < 0) index = currentImages.length - 1;
		// Thumb is an Image, so the large picture takes the thumbnail's URL.
		Image im = currentImages[index];
		imageElement.setUrl(im.getUrl());
		if(selectedImage != null){
			selectedImage.removeStyleName("selected");
		}
		im.addStyleName("selected");
		selectedImage = im;
		selectedImageIndex = index;
		// Restarting the timer on each selection means manual navigation delays the next automatic
		// step by a full delay.
		setRotate();
	}
	
	private final void setRotate(){
		// Cancelling before rescheduling leaves at most one repeating schedule active.
		imageRotateTimer.cancel();
		if(rotateDelayMillis > 0) imageRotateTimer.scheduleRepeating(rotateDelayMillis);
	}
	
	final void setRotateDelayMillis(int rotateDelayMillis){
		this.rotateDelayMillis = rotateDelayMillis;
		setRotate();
	}
}
