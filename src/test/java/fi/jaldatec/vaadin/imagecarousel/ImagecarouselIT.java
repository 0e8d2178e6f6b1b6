/*
 * Runs end-to-end checks in headless Chromium through Selenium against the demo served on
 * localhost. One browser session and one 20-second wait are shared by every test. Each test
 * reloads the page it needs. The open helper waits for twelve thumbnails and records their src
 * values in the order they first appear. Later assertions compare the src of the large image and
 * of the thumbnails against that list. The last test loads the empty carousel at /empty/ and
 * checks the browser console log.
 */
package fi.jaldatec.vaadin.imagecarousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.logging.Level;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.interactions.WheelInput;
import org.openqa.selenium.logging.LogEntry;
import org.openqa.selenium.logging.LogType;
import org.openqa.selenium.logging.LoggingPreferences;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Drives the demo, started by the Jetty plugin, in Debian's headless Chromium. Every host but
 * localhost resolves to nothing, so the remote images stay broken and are compared by URL.
 */
public class ImagecarouselIT {

	/**
	 * Created once in startBrowser and quit in stopBrowser, so all tests share this session.
	 */
	private static ChromeDriver driver;
	private static WebDriverWait wait;

	@BeforeClass
	public static void startBrowser() {
		ChromeOptions options = new ChromeOptions().setBinary("/usr/bin/chromium");
		// The host resolver rule makes every host except localhost fail to resolve. The fixed
		// window size keeps the element sizes the tests measure consistent between runs.
		options.addArguments("--headless=new", "--no-sandbox", "--disable-gpu", "--disable-background-networking",
				"--window-size=1000,700", "--host-resolver-rules=MAP * ~NOTFOUND, EXCLUDE localhost");
		LoggingPreferences logs = new LoggingPreferences();
		// Console logging at every level is captured so that the empty-carousel test can scan the
		// log for SEVERE entries.
		logs.enable(LogType.BROWSER, Level.ALL);
		options.setCapability(ChromeOptions.LOGGING_PREFS, logs);
		driver = new ChromeDriver(new ChromeDriverService.Builder().usingDriverExecutable(new File("/usr/bin/chromedriver")).build(), options);
		wait = new WebDriverWait(driver, Duration.ofSeconds(20));
	}

	@AfterClass
	public static void stopBrowser() {
		driver.quit();
	}

	/**
	 * Opens the demo with the given query and returns the thumbnail URLs in their first order.
	 */
	private static List<String> open(String query) {
		// The port comes from the it.port system property, with 8080 as the fallback.
		driver.get("http://localhost:" + System.getProperty("it.port", "8080") + "/?" + query);
		// Waiting for exactly 12 thumbnails ensures the strip has rendered every image before any
		// src is read.
		wait.until(ExpectedConditions.numberOfElementsToBe(By.cssSelector(".strippanel .thumbimage"), 12));
		return strip();
	}

	private static List<String> strip() {
		// Returns the thumbnail src values in their current DOM order, which changes when the
		// strip buttons rotate it.
		return driver.findElements(By.cssSelector(".strippanel .thumbimage")).stream().map(e -> e.getAttribute("src")).collect(Collectors.toList());
	}

	private static WebElement find(String css) {
		return driver.findElement(By.cssSelector(css));
	}

	private static String large() {
		return find(".largeimage").getAttribute("src");
	}

	@Test
	public void startShowsFirstImageSelectedAndVisibleButtons() {
		List<String> thumbs = open("delay=0");
		assertEquals(thumbs.get(0), large());
		assertEquals(thumbs.get(0), find(".thumbimage.selected").getAttribute("src"));
		List<WebElement> buttons = driver.findElements(By.cssSelector(".imagecarousel .scrollbutton"));
		// The image area and the strip area each have a left and a right button, which gives four.
		assertEquals(4, buttons.size());
		for(WebElement button : buttons){
			assertTrue(button.getSize().height > 20 && button.getSize().width > 20);
		}
		// The strip panel must be exactly as tall as one thumbnail.
		assertEquals(find(".strippanel").getSize().height, find(".thumbimage").getSize().height);
	}

	@Test
	public void buttonsAndWheelBrowseAndWrap() {
		List<String> thumbs = open("delay=0");
		// The right button moves from image 0 to image 1. Two left clicks then go from 1 to 0 and
		// wrap to 11, the last of the twelve.
		find(".imagearea .right").click();
		assertEquals(thumbs.get(1), large());
		find(".imagearea .left").click();
		find(".imagearea .left").click();
		assertEquals(thumbs.get(11), large());
		// A downward wheel step of 100 over the large image moves forward one image, wrapping from
		// 11 back to 0.
		new Actions(driver).scrollFromOrigin(WheelInput.ScrollOrigin.fromElement(find(".largeimage")), 0, 100).perform();
		assertEquals(thumbs.get(0), large());
	}

	@Test
	public void thumbnailsSelectAndStripButtonsRotate() {
		List<String> thumbs = open("delay=0");
		// Strip right rotates the thumbnails by one place: the old second thumbnail becomes first,
		// and the old first moves to position 11.
		find(".striparea .right").click();
		assertEquals(thumbs.get(1), strip().get(0));
		assertEquals(thumbs.get(0), strip().get(11));
		WebElement thumb = driver.findElements(By.cssSelector(".strippanel .thumbimage")).get(2);
		thumb.click();
		// After the rotation, position 2 holds the original index 3, so clicking it shows
		// thumbs.get(3).
		assertEquals(thumbs.get(3), large());
		assertTrue(thumb.getAttribute("class").contains("selected"));
		find(".striparea .left").click();
		// Strip left undoes the earlier right rotation, which restores the recorded order.
		assertEquals(thumbs, strip());
	}

	@Test
	public void stripTakesItsHeightOrHides() {
		open("delay=0&stripheight=40");
		// With stripheight=40 the strip takes 0.4 of the carousel height, within 0.02.
		assertEquals(0.4, (double) find(".striparea").getSize().height / find(".imagecarousel").getSize().height, 0.02);
		open("delay=0&visible=false");
		assertFalse(find(".striparea").isDisplayed());
		// With the strip hidden, the image area fills the whole carousel height.
		assertEquals(find(".imagecarousel").getSize().height, find(".imagearea").getSize().height);
	}

	@Test
	public void delayRotatesAndZeroStays() throws InterruptedException {
		List<String> thumbs = open("delay=1000");
		// With a 1000 ms delay, the large image must move away from the first image within the
		// 20-second wait.
		wait.until(d -> !large().equals(thumbs.get(0)));
		open("delay=0");
		// After 1.5 s, longer than one 1000 ms period, a zero delay must still show the first
		// image.
		Thread.sleep(1500);
		assertEquals(thumbs.get(0), large());
	}

	@Test
	public void clickOpensWindowOrNotification() {
		open("delay=0");
		// Clicking the first image must produce a notification, while clicking the second image
		// after one right step must open a window.
		find(".largeimage").click();
		assertTrue(wait.until(ExpectedConditions.visibilityOfElementLocated(By.cssSelector(".v-Notification"))).getText().contains("Image was clicked"));
		open("delay=0");
		find(".imagearea .right").click();
		find(".largeimage").click();
		assertTrue(wait.until(ExpectedConditions.visibilityOfElementLocated(By.cssSelector(".v-window"))).getText().contains("Stop_sign"));
	}

	@Test
	public void emptyCarouselIgnoresButtonsTimerAndClick() throws InterruptedException {
		driver.get("http://localhost:" + System.getProperty("it.port", "8080") + "/empty/");
		wait.until(ExpectedConditions.presenceOfElementLocated(By.cssSelector(".imagecarousel")));
		find(".imagearea .right").click();
		find(".striparea .left").click();
		find(".largeimage").click();
		Thread.sleep(1000);
		for(LogEntry entry : driver.manage().logs().get(LogType.BROWSER)){
			// Any SEVERE console entry fails the test, and its message is reported.
			assertFalse(entry.getMessage(), entry.getMessage().contains("SEVERE"));
		}
		assertFalse(find(".imagecarousel").getAttribute("class").contains("error"));
	}
}
