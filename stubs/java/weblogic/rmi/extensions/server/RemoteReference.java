// Stand-in for WebLogic's remote reference: the object through which a stub sends each call to the
// server.
package weblogic.rmi.extensions.server;

import java.lang.reflect.Method;

public interface RemoteReference
{
	Object invoke(Object first, RuntimeMethodDescriptor descriptor, Object[] args, Method method)
		throws Throwable;
}
