package fi.jaldatec.vaadin.imagecarousel;

import javax.servlet.annotation.WebServlet;

import com.vaadin.annotations.VaadinServletConfiguration;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServlet;
import com.vaadin.ui.UI;

/**
 * A rotating carousel that has no images yet, served at /empty/ while the browser test runs.
 */
public class EmptyCarouselUI extends UI {

	@WebServlet("/empty/*")
	@VaadinServletConfiguration(productionMode = false, ui = EmptyCarouselUI.class, widgetset = "fi.jaldatec.vaadin.imagecarousel.ImagecarouselWidgetset")
	public static class Servlet extends VaadinServlet {
	}

	@Override
	protected void init(VaadinRequest request) {
		ImageCarousel carousel = new ImageCarousel();
		// A short delay lets the rotation timer tick several times during the integration test's
		// one-second pause, even with no images.
		carousel.setRotateDelayMillis(200);
		setContent(carousel);
	}
}
