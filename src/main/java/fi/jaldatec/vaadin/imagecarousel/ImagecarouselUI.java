/*
 * Demo UI that reads display options from request parameters, keeping defaults for missing or
 * unparsable values. It builds a full-size layout holding one ImageCarousel filled from a fixed
 * URL list. Each image gets a click listener chosen by its URL: URLs containing "stop" open the
 * image in a window, and the others show a notification with the URL.
 */
package fi.jaldatec.vaadin.imagecarousel;

import com.vaadin.server.ExternalResource;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.Image;
import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.LinkedList;
import java.util.List;

public class ImagecarouselUI extends UI {

	private static final long serialVersionUID = -2136153784133430631L;

	protected void init(VaadinRequest request) {

		// Sizes are not parsed here; the strings go straight to the carousel's setWidth and
		// setHeight as CSS sizes.
		String height = "100%";
		String h = request.getParameter("height");
		if(h != null) height = h;
		
		String width = "100%";
		String w = request.getParameter("width");
		if(w != null) width = w;
		
		// Any parse failure, e.g. delay=abc, keeps 5000 ms. Values are not range-checked here, so
		// ImageCarousel's setters enforce a non-negative delay and a strip height from 0 to 100.
		int delay = 5000;
		String d = request.getParameter("delay");
		if(d != null){
			try{
				delay = Integer.parseInt(d);
			}catch (Exception e) {
				//NOOP use default
			}
		}
		
		boolean stripVisible = true;
		String visible = request.getParameter("visible");
		// Only the exact lowercase "false" hides the strip; "FALSE" or an absent parameter leaves
		// it shown.
		if("false".equals(visible)) stripVisible = false;
		
		// Percent of the carousel height given to the thumbnail strip; any parse failure keeps 25.
		int stripHeight = 25;
		String sh = request.getParameter("stripheight");
		if(sh != null){
			try{
				stripHeight = Integer.parseInt(sh);
			}catch (Exception e) {
				//NOOP use default
			}
		}
		
		List<String> urls = listURLs();

		createCarousel(height, width, delay, stripVisible, stripHeight, urls);
	}
	
	private List<String> listURLs(){
		List<String> urls = new LinkedList<String>();
		
		urls.add("http://upload.wikimedia.org/wikipedia/commons/0/0d/Japanese_Road_sign_%28an_expressway%29.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/9/9d/Stop_sign_light_red.svg/1000px-Stop_sign_light_red.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/9/9d/Japanese_road_sign%28Crossing_B%29.svg/1000px-Japanese_road_sign%28Crossing_B%29.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/4/47/Korea_Traffic_Safety_Sign_-_Attention_-_127_Riverside_Road.svg/1000px-Korea_Traffic_Safety_Sign_-_Attention_-_127_Riverside_Road.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/5/5f/Spain_traffic_signal_p3.svg/1000px-Spain_traffic_signal_p3.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/4/4f/Old_finnish_stop_sign.svg/1000px-Old_finnish_stop_sign.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/f/fb/Moottotikelkkailureitti_426.svg/1000px-Moottotikelkkailureitti_426.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/0/0e/Kielletty_ajosuunta_331.svg/1000px-Kielletty_ajosuunta_331.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/8/8b/Ajoneuvolla_ajo_kielletty_311.svg/1000px-Ajoneuvolla_ajo_kielletty_311.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/2/22/Ohituskielto_p%C3%A4%C3%A4ttyy_352.svg/1000px-Ohituskielto_p%C3%A4%C3%A4ttyy_352.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/7/7d/Vuoropys%C3%A4k%C3%B6inti_%28kielletty_parillisina_p%C3%A4ivin%C3%A4%29_382.svg/1000px-Vuoropys%C3%A4k%C3%B6inti_%28kielletty_parillisina_p%C3%A4ivin%C3%A4%29_382.svg.png");
		urls.add("http://upload.wikimedia.org/wikipedia/commons/thumb/6/60/Ohituskielto_351.svg/1000px-Ohituskielto_351.svg.png");
		
		return urls;
	}
	
	private List<String> listFiles(){
		List<String> files = new LinkedList<String>();
		
		files.add("/home/demo/img/10stop.png");
		files.add("/home/demo/img/11.png");
		files.add("/home/demo/img/12.png");
		files.add("/home/demo/img/1.png");
		files.add("/home/demo/img/2.png");
		files.add("/home/demo/img/3.png");
		files.add("/home/demo/img/4.png");
		files.add("/home/demo/img/5.png");
		files.add("/home/demo/img/6.png");
		files.add("/home/demo/img/7.png");
		files.add("/home/demo/img/8stop.png");
		files.add("/home/demo/img/9.png");
		
		return files;
	}
	
	private void createCarousel(String height, String width, int delay, boolean stripVisible, int stripHeight, List<String> urls){
		VerticalLayout layout = new VerticalLayout();
		layout.setMargin(true);
        setContent(layout);
        layout.setHeight("100%");
        layout.setWidth("100%");
        // Layout and UI are both full size so percentage carousel sizes such as the default 100%
        // resolve against the whole page.
        setSizeFull();
        
        ImageCarousel car = new ImageCarousel();

		for(final String url : urls){
			
			ImageResource ir = new ImageResource(new ExternalResource(url));
			// The match is case-insensitive, so "Stop" and "STOP" in a URL also select the window
			// listener.
			if(url.toLowerCase().contains("stop")) ir.setListener(new WindowOpenListener(url));
			else ir.setListener(new URLNotifyListener(url));
			
			// Each addImage publishes all resources again, so the order of this loop fixes every
			// image's click index.
			car.addImage(ir);
		}

		car.setWidth(width);
		car.setHeight(height);
		car.setRotateDelayMillis(delay);
		car.getImageStrip().setVisible(stripVisible);
		car.getImageStrip().setHeight(stripHeight);
		layout.addComponent(car);
		
	}
	
	/**
	 * Shows the clicked image's URL as a warning notification.
	 */
	private class URLNotifyListener implements ImageClickListener{

		String url;
		
		public URLNotifyListener(String url) {
			this.url = url;
		}
		
		@Override
		public void imageClicked() {
			Notification.show("Image was clicked", url, Notification.Type.WARNING_MESSAGE);
		}
		
	}
	
	private class WindowOpenListener implements ImageClickListener{

		String url;
		
		public WindowOpenListener(String url) {
			this.url = url;
		}
		
		@Override
		public void imageClicked() {
			// Empty image caption; the URL becomes the window caption instead.
			Image image = new Image("", new ExternalResource(url));
			Window window = new Window(url, image);
			// The outer instance is named explicitly so the window is added to the UI this
			// listener belongs to.
			ImagecarouselUI.this.addWindow(window);
		}
	}

}
