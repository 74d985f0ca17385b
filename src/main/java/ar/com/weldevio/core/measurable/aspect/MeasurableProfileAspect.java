/*
 * Wraps every method execution in the ar.com.weldevio.core.service package and times those marked
 * Measurable, either on the method or on the target class. profile looks the annotation up, and
 * unmarked calls simply proceed. For marked calls, profileMethod starts a TimeWatch, runs the
 * call, stops the watch and hands the TaskInfo to AsyncAspectExecutor for saving. It then throws
 * ProfileException when a maxTime of zero or more is exceeded.
 */
package ar.com.weldevio.core.measurable.aspect;

import ar.com.weldevio.core.measurable.annotation.Measurable;
import ar.com.weldevio.core.measurable.async.AsyncAspectExecutor;
import ar.com.weldevio.core.measurable.exception.ProfileException;
import ar.com.weldevio.core.measurable.util.TaskInfo;
import ar.com.weldevio.core.measurable.util.TimeWatch;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Aspect
public class MeasurableProfileAspect {

	private static Logger LOGGER = Logger.getLogger(MeasurableProfileAspect.class);

	@Autowired
	private AsyncAspectExecutor asyncAspectExecutor;

	@Around("execution(* ar.com.weldevio.core.service.*.*(..))")
	public Object profile(ProceedingJoinPoint pjp) throws Throwable {

		String signatureName = getSignatureName(pjp);
		LOGGER.debug("Testing for profiling target [" + signatureName + "].");

		Measurable measurable = appliesInvocation(pjp);
		if (measurable != null) {
			return profileMethod(pjp, measurable);
		}

		return pjp.proceed();
	}

	private Measurable appliesInvocation(ProceedingJoinPoint pjp) {
		Object target = pjp.getTarget();
		Class<?> targetClass = target.getClass();
		MethodSignature methodSignature = (MethodSignature) pjp.getSignature();
		Method method = methodSignature.getMethod();
		try {
			// The signature's method may be declared on an interface, so the call is re-resolved
			// by name and parameter types on the target class to see annotations placed on the
			// implementation. If that public lookup fails, the signature's method is kept.
			method = targetClass.getMethod(methodSignature.getName(), methodSignature
					.getParameterTypes());
		} catch (Exception e) {
			// do nothing
		}

		// A method annotation takes precedence over one on the class, so its maxTime and factory
		// win.
		boolean hasMethodAnnotation = method.isAnnotationPresent(Measurable.class);
		if (hasMethodAnnotation) {
			return method.getAnnotation(Measurable.class);
		}

		boolean hasClassAnnotation = targetClass.isAnnotationPresent(Measurable.class);
		if (hasClassAnnotation) {
			return targetClass.getAnnotation(Measurable.class);
		}

		return null;
	}

	private Object profileMethod(ProceedingJoinPoint pjp, Measurable measurable)
			throws Throwable {

		TimeWatch stopWatch = createTimeWatch(pjp);

		String signatureName = getSignatureName(pjp);

		LOGGER.debug("Profiling component method [" + signatureName + "] with [" + measurable
				+ "].");

		String ownerType = pjp.getSignature().getDeclaringTypeName();
		String methodName = pjp.getSignature().getName();
		stopWatch.start(ownerType, methodName, measurable.maxTime());

		// The watch is stopped and the measurement is handed off in finally, so calls that throw
		// are still recorded.
		try {
			return pjp.proceed();
		} finally {

			TaskInfo taskInfo = stopWatch.stop();
			double seconds = taskInfo.getTimeInSeconds();
			LOGGER.info("Stoping time watch [" + taskInfo + "]");

			asyncAspectExecutor.asyncPersist(taskInfo, measurable);

			// maxTime defaults to -1, meaning no limit. With maxTime 2 and a 2.5 second run,
			// ProfileException is thrown from finally, replacing the call's result or its
			// exception.
			if ((measurable.maxTime() > -1) && (seconds > measurable.maxTime())) {
				throw new ProfileException("Method [" + signatureName + "] executed in ["
						+ seconds + "] seconds. It allows max time in ["
						+ measurable.maxTime() + "] seconds.");
			}
			LOGGER.debug("Time watch taks information [" + stopWatch.getCurrentTask() + "].");
		}
	}

	private TimeWatch createTimeWatch(ProceedingJoinPoint pjp) {

		// A new watch per call keeps concurrent invocations from sharing timing state.
		return new TimeWatch(this.getClass().getSimpleName());
	}

	private String getSignatureName(ProceedingJoinPoint pjp) {
		String ownerType = pjp.getSignature().getDeclaringTypeName();
		String methodName = pjp.getSignature().getName();

		return ownerType + "." + methodName;
	}
}
