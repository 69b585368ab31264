// Stand-in for WebLogic's base class of generated RMI client stubs.
package weblogic.rmi.extensions.server;

import weblogic.rmi.internal.StubInfo;

public abstract class Stub
{
	protected Stub(StubInfo info)
	{
	}
}
