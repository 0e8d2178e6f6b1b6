/*
 * Unit-tests ImageCarousel on the server without a browser. It covers images added one at a time
 * and as a list, a click with no listener, the default size, and the range accepted for the strip
 * height. The static click helper stands in for the client, and ImagecarouselUITest uses it as
 * well.
 */
package fi.jaldatec.vaadin.imagecarousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.vaadin.server.ExternalResource;
import com.vaadin.server.ServerRpcMethodInvocation;

import fi.jaldatec.vaadin.imagecarousel.client.imagecarousel.ImageCarouselServerRpc;

import java.security.InvalidParameterException;
import java.util.Arrays;

import org.junit.Test;

public class ImageCarouselTest {

	/**
	 * Delivers a click as the connector's RPC proxy would.
	 */
	static void click(ImageCarousel car, int index) throws Exception {
		// Builds the call the client side would make to the clicked method; the last argument is
		// the parameter count, which matches the single index set on the next line.
		ServerRpcMethodInvocation invocation = new ServerRpcMethodInvocation("1", ImageCarouselServerRpc.class, "clicked", 1);
		invocation.setParameters(new Object[] { index });
		// The invocation goes straight to this carousel's RPC manager for ImageCarouselServerRpc,
		// so no connector lookup or communication layer is needed.
		car.getRpcManager(ImageCarouselServerRpc.class.getName()).applyInvocation(invocation);
	}

	@Test
	public void imagesAreRegisteredInListOrder() {
		ImageCarousel car = new ImageCarousel();
		car.addImage(new ImageResource(new ExternalResource("a.png")));
		car.addImages(Arrays.asList(new ImageResource(new ExternalResource("b.png")), new ImageResource(new ExternalResource("c.png"))));
		// The state records how many images the carousel holds.
		assertEquals(3, car.getState().images);
		for(int i = 0; i < 3; i++){
			// Each image is registered as a resource under ic_image_ plus its index, in the order
			// it was added; for example, a.png is at 0 and c.png at 2.
			assertEquals("abc".charAt(i) + ".png", car.getState().resources.get("ic_image_" + i).getURL());
		}
		// Both adding methods reject null with a NullPointerException rather than ignoring it.
		assertThrows(NullPointerException.class, () -> car.addImage(null));
		assertThrows(NullPointerException.class, () -> car.addImages(null));
	}

	@Test
	public void clickOnImageWithoutListenerIsIgnored() throws Exception {
		ImageCarousel car = new ImageCarousel();
		car.addImage(new ImageResource(new ExternalResource("a.png")));
		// The test passes as long as no exception escapes, because no click listener is attached.
		click(car, 0);
	}

	@Test
	public void defaultsAndStripHeightRange() {
		ImageCarousel car = new ImageCarousel();
		// A new carousel defaults to 600 px by 400 px.
		assertEquals("600.0px x 400.0px", car.getWidth() + car.getWidthUnits().getSymbol() + " x " + car.getHeight() + car.getHeightUnits().getSymbol());
		// The strip accepts its current state height and the range ends 0 and 100, but refuses -1
		// with InvalidParameterException.
		car.getImageStrip().setHeight(car.getState().stripHeight);
		car.getImageStrip().setHeight(0);
		car.getImageStrip().setHeight(100);
		assertThrows(InvalidParameterException.class, () -> car.getImageStrip().setHeight(-1));
	}
}
