// Stand-in for WebLogic's RMI utilities.
package weblogic.rmi.utils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

public class Utilities
{
	/**
	 * The methods of the remote interfaces, by name, then the shorter parameter list first: the
	 * order in which generated stubs index them.
	 */
	public static Method[] getRemoteRMIMethods(Class[] interfaces)
	{
		return Arrays.stream(interfaces).flatMap(c -> Arrays.stream(c.getMethods())).distinct()
			.sorted(Comparator.comparing(Method::getName).thenComparingInt(Method::getParameterCount)
				.thenComparing(m -> Arrays.toString(m.getParameterTypes())))
			.toArray(Method[]::new);
	}
}
