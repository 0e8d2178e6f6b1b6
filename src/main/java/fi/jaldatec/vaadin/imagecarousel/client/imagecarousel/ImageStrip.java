/*
 * Thumbnail row between two scroll buttons; scrolling rotates the order of thumbnails in the panel
 * by moving one widget from one end to the other. The buttons and the mouse wheel trigger it, the
 * wheel only while enabled. Each Thumb keeps its own index, so rotation changes only the display
 * order and clicks still select the right image.
 */
package fi.jaldatec.vaadin.imagecarousel.client.imagecarousel;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.MouseWheelEvent;
import com.google.gwt.event.dom.client.MouseWheelHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.Widget;

final class ImageStrip extends FlowPanel {
	
	private final PushButton scrollLeft;
	private final PushButton scrollRight;
	private FlowPanel stripPanel;
	
	private boolean mouseWheelScroll = true;

	public ImageStrip(){
		
		scrollLeft = new PushButton();
		scrollLeft.setStyleName("left");
		scrollLeft.addStyleName("scrollbutton");
		scrollLeft.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// The left button calls scrollImagesRight: with A B C shown, the last thumb moves
				// to the front, giving C A B.
				scrollImagesRight();
			}
		});
		scrollRight = new PushButton();
		scrollRight.setStyleName("right");
		scrollRight.addStyleName("scrollbutton");
		scrollRight.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// The right button moves the first thumb to the end, so A B C becomes B C A.
				scrollImagesLeft();
			}
		});
		
		stripPanel = new FlowPanel();
		stripPanel.addStyleName("strippanel");
		
		add(scrollLeft);
		add(stripPanel);
		add(scrollRight);
		
		addStyleName("striparea");
		
		MouseWheelHandler mwh = new MouseWheelHandler() {
			@Override
			public void onMouseWheel(MouseWheelEvent event) {
				if(!mouseWheelScroll) return;
				if(event.getDeltaY() < 0){
					scrollImagesLeft();
				}else{
					scrollImagesRight();
				}
				// Keeps the page from scrolling while the wheel rotates the strip.
				event.preventDefault();
			}
		};
		
		addDomHandler(mwh, MouseWheelEvent.getType());
	}
	
	/**
	 * Scrolling rotates the thumbnail order rather than moving a viewport, and an empty strip stays
	 * as it is.
	 */
	private final void scrollImagesLeft(){
		if(stripPanel.getWidgetCount() == 0) return;
		Widget first = stripPanel.getWidget(0);
		stripPanel.remove(0);
		stripPanel.add(first);
	}
	
	private final void scrollImagesRight(){
		if(stripPanel.getWidgetCount() == 0) return;
		int lastIndex = stripPanel.getWidgetCount() - 1;
		Widget last = stripPanel.getWidget(lastIndex);
		stripPanel.remove(lastIndex);
		stripPanel.insert(last, 0);
	}

	final void setImages(Image[] images){
		// Clearing first drops any earlier rotation; thumbs are then added in array order.
		stripPanel.clear();
		
		for(Image image : images){
			stripPanel.add(image);
		}
	}
	
	final void setMouseWheelScroll(boolean enabled){
		mouseWheelScroll = enabled;
	}
}
