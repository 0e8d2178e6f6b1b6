/*
 * Tests ImagecarouselUI without a servlet container by calling init directly with a proxy
 * VaadinRequest. The proxy answers getParameter from a list of names and values. JUnit gives each
 * test a fresh UI, and open returns the carousel as the first component of its VerticalLayout. The
 * tests cover parameter parsing, fallback defaults, range refusals, and click handling through
 * ImageCarouselTest.click.
 */
package fi.jaldatec.vaadin.imagecarousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.lang.reflect.Proxy;
import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class ImagecarouselUITest {

	private final ImagecarouselUI ui = new ImagecarouselUI();

	private ImageCarousel open(String... parameters) {
		List<String> values = Arrays.asList(parameters);
		// The proxy returns the value that follows a name found at an even position in the list.
		// For example, open("delay", "1000") answers getParameter("delay") with "1000". An absent
		// name gives indexOf -1, and -1 % 2 is -1, so it gets null, as does every other method.
		ui.init((VaadinRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { VaadinRequest.class },
				(proxy, method, args) -> method.getName().equals("getParameter") && values.indexOf(args[0]) % 2 == 0 ? values.get(values.indexOf(args[0]) + 1) : null));
		return (ImageCarousel) ((VerticalLayout) ui.getContent()).getComponent(0);
	}

	@After
	public void clearCurrent() {
		// UI.setCurrent is held per thread, so clearing it stops the UI set in the click test from
		// leaking into later tests.
		UI.setCurrent(null);
	}

	@Test
	public void parametersReachTheCarousel() {
		// Each parameter is given in string form, here 300px, 50%, 1000, false and 40, and each
		// must reach the carousel size or state.
		ImageCarousel car = open("height", "300px", "width", "50%", "delay", "1000", "visible", "false", "stripheight", "40");
		assertEquals("300.0px 50.0%", car.getHeight() + car.getHeightUnits().getSymbol() + " " + car.getWidth() + car.getWidthUnits().getSymbol());
		assertEquals(1000, car.getState().rotateDelayMillis);
		assertFalse(car.getState().stripVisible);
		assertEquals(40, car.getState().stripHeight);
	}

	@Test
	public void unparsableParametersKeepTheirDefaults() {
		ImageCarousel car = open("delay", "soon", "visible", "no", "stripheight", "half");
		// Unparsable values leave the defaults in place: a 5000 ms delay, a visible strip, a strip
		// height of 25, and still all 12 demo images.
		assertEquals(5000, car.getState().rotateDelayMillis);
		assertTrue(car.getState().stripVisible);
		assertEquals(25, car.getState().stripHeight);
		assertEquals(12, car.getState().images);
	}

	@Test
	public void outOfRangeParametersAreRefused() {
		// A delay of -1 and a strip height of 101 are outside the accepted ranges, so they throw
		// InvalidParameterException instead of falling back to defaults.
		assertThrows(InvalidParameterException.class, () -> open("delay", "-1"));
		assertThrows(InvalidParameterException.class, () -> open("stripheight", "101"));
	}

	@Test
	public void clickOpensWindowForStopImagesAndNotifiesForOthers() throws Exception {
		ImageCarousel car = open();
		// Set as current because the click test expects the window and the notification on this
		// UI.
		UI.setCurrent(ui);
		ImageCarouselTest.click(car, 1);
		Window window = ui.getWindows().iterator().next();
		assertTrue(window.getCaption(), window.getCaption().contains("Stop_sign"));
		ImageCarouselTest.click(car, 0);
		// A notification shown on a UI appears among its extensions, so the test searches there
		// for the caption.
		assertTrue(ui.getExtensions().stream().anyMatch(e -> e instanceof Notification && "Image was clicked".equals(((Notification) e).getCaption())));
	}
}
