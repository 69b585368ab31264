// Stand-in for WebLogic's method descriptor. The stand-in remote reference calls the Method that the
// stub hands over, so no flag is read here.
package weblogic.rmi.internal;

import java.lang.reflect.Method;

import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;

public class MethodDescriptor implements RuntimeMethodDescriptor
{
	public MethodDescriptor(Method method, Class remoteInterface, boolean oneway, boolean transactional,
		boolean idempotent, boolean synchronous, int timeout)
	{
	}
}
