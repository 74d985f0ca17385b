/*
 * Checks how the application exceptions build their messages and causes: a plain message, a list
 * of exceptions joined into one message, and an InvocationTargetException unwrapped one level.
 */
package ar.com.weldevio.core.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.junit.Test;

/**
 * Message composition of the application exceptions.
 */
public class ApplicationExceptionTest {

	@Test
	public void composesMessages() {
		assertEquals("plain", new NonBusinessException("plain").getMessage());
		// Each inner message is followed by one space, so "a" and "b" become "a b ".
		assertEquals("a b ", new BusinessException(Arrays.asList(new Exception("a"), new Exception("b"))).getMessage());
	}

	@Test
	public void unwrapsAnInvocationTargetExceptionOneLevel() {
		IllegalStateException inner = new IllegalStateException("inner");
		BusinessException exception = new BusinessException(new InvocationTargetException(inner, "outer"));

		// The target of the InvocationTargetException becomes the cause, not the wrapper itself.
		assertSame(inner, exception.getCause());
		// The message puts each of the wrapper's and the target's messages after a newline.
		assertEquals("\nouter\ninner", exception.getMessage());
	}

	@Test
	public void businessExceptionWithCauseShowsItsMessage() {
		IllegalArgumentException cause = new IllegalArgumentException("cause");
		BusinessException exception = new BusinessException("business", cause);

		assertEquals("business", exception.getMessage());
		assertSame(cause, exception.getCause());
	}
}
