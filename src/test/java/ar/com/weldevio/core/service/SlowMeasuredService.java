package ar.com.weldevio.core.service;

import ar.com.weldevio.core.measurable.annotation.Measurable;

/**
 * A measured service in the service package whose call can outlast its maxTime.
 */
public class SlowMeasuredService {

	@Measurable(maxTime = 1)
	public void sleep(long millis) throws InterruptedException {
		Thread.sleep(millis);
	}
}
